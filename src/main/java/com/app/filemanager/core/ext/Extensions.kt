/*
 * Extension helpers for activities and views: a storage-permission flow, confirmation dialogs,
 * file copying, a phone-number check and small resource and click conveniences. checkPermisssion
 * runs its callback at once when the hasAllFilesAccess condition holds. Otherwise it shows an
 * explanation dialog once per path, then requests runtime permissions below Android R or opens the
 * all-files-access settings screen from R on. RequestFlags, keyed by path, is shared state:
 * checkPermisssion sets it on confirm and showPermissionDialog's cancel clears it.
 */
package com.app.filemanager.core.ext

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.regex.Matcher
import java.util.regex.Pattern
import com.app.filemanager.core.util.PermissionCheck
import com.app.filemanager.core.util.RequestFlags
import com.app.filemanager.core.dialog.LoadingDialog
import com.app.filemanager.core.dialog.FileDeleteDialog
import com.app.filemanager.core.dialog.PermissionDialog
import com.app.filemanager.core.dialog.ProgressDialog
import ub110uc591ub9acub110uc591ub9acub110.uc591ub110ub9acub9acub9acud574ub110ub9acub110.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.uc591ud574ub110ud574

private val lock1 = Handler(Looper.getMainLooper())
private val lock2 = Handler(Looper.getMainLooper())
private val lock3 = Handler(Looper.getMainLooper())
private val lock4 = Handler(Looper.getMainLooper())

/**
 * Runs the callback straight away on the calling thread; a null callback does nothing.
 */
fun Activity.loadFull(call: (() -> Unit)?) {
    call?.invoke()
}
fun Activity.loadInter(call: (() -> Unit)?) {
    call?.invoke()
}

fun Activity.loadGGNative(viewGroup:ViewGroup,layoutId:Int=0){

}

/**
 * call runs only through the dialog's onConfirm.
 */
fun Activity.deleteFileDialog(resId:Int,call: (() -> Unit)?){
    val fileDeleteDialog = FileDeleteDialog(this,resId)
    fileDeleteDialog.listener=object : FileDeleteDialog.OnConfirmListener{
        override fun onConfirm() {
            call?.invoke()
        }

    }
    fileDeleteDialog.show()
}

/**
 * Accepts exactly 11 digits starting with 1 whose second digit is 3 to 9, e.g. "13800000000"
 * matches but "12800000000" does not; a null input makes matcher throw, which is caught and yields
 * false.
 */
fun isMobileNumber(mobiles: String?): Boolean {
    try {
        val p: Pattern = Pattern.compile("^1[3-9]\\d{9}$")
        val matcher: Matcher = p.matcher(mobiles)
        return matcher.matches()
    } catch (e: Exception) {
    }
    return false
}

/**
 * 检查存储权限，已授权时执行回调，否则弹窗申请
 */
@SuppressLint("CheckResult")
fun FragmentActivity.checkPermisssion(path:String?,call: (() -> Unit)?) {
    // Below R access means both PERMISSIONS entries are granted; from R on it means the app is the
    // external storage manager. When true, call runs synchronously and no dialog appears.
    if ((Build.VERSION.SDK_INT<Build.VERSION_CODES.R&&PermissionCheck.hasPermissions(PERMISSIONS,this))
        ||(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R&&Environment.isExternalStorageManager())){
        call?.invoke()
        return
    }
    if (!RequestFlags.isRequested(path)) {
        LoadingDialog(this).apply {
            listener=object : LoadingDialog.OnConfirmListener{
                override fun onConfirm() {
                    // Recorded before the request, so a later call for the same path skips the
                    // explanation dialog.
                    RequestFlags.setRequested(path,true)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        val progressDialog=ProgressDialog(this@checkPermisssion)
                        progressDialog.show()
                        // The progress dialog stays up until this callback fires; when the
                        // result's 양해널해 is true the original call runs, otherwise
                        // showPermissionDialog follows.
                        uc591ud574ub110ud574(this@checkPermisssion).리해양리널양해(*PERMISSIONS).리양리해널 {
                            if (it.양해널해) {
                                progressDialog.dismiss()
                                call?.invoke()
                            } else {
                                progressDialog.dismiss()
                                this@checkPermisssion.showPermissionDialog(path)
                            }
                        }
                    }else{
                        try {
                            // call is not invoked on this branch; the outcome returns to the
                            // activity's onActivityResult with request code 1001. If starting the
                            // package-specific screen throws, the general all-files-access list
                            // opens instead.
                            val intent =
                                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            intent.data = Uri.parse("package:" + this@checkPermisssion.packageName)
                            this@checkPermisssion.startActivityForResult(intent, 1001)
                        } catch (e: Exception) {
                            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                            this@checkPermisssion.startActivityForResult(intent, 1001)
                        }
                    }
                }
            }
            show()
            setMode(0)
        }
    }else{
        // Reached when a request was already recorded for path: access gained since then runs
        // call, otherwise the permission dialog explains again.
        if ((Build.VERSION.SDK_INT<Build.VERSION_CODES.R&&PermissionCheck.hasPermissions(PERMISSIONS,this))
            ||(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R&&Environment.isExternalStorageManager())){
            call?.invoke()
        }else{
            showPermissionDialog(path)
        }
    }
}

fun FragmentActivity.showPermissionDialog(path:String?){
    val permissionDialog =PermissionDialog(this, 2)
    permissionDialog.listener=object : PermissionDialog.OnConfirmCancelListener{
        override fun onConfirm() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                PermissionCheck.requestStoragePermission(this@showPermissionDialog)
            } else {
                try {
                    val intent =
                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = Uri.parse("package:" + this@showPermissionDialog.packageName)
                    this@showPermissionDialog.startActivityForResult(intent, 1001)
                } catch (e: Exception) {
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    this@showPermissionDialog.startActivityForResult(intent, 1001)
                }
            }
        }

        override fun cancel() {
            // Clearing the flag makes the next checkPermisssion for this path show the explanation
            // dialog again.
            RequestFlags.setRequested(path,false)
        }
    }
    permissionDialog.show()
    permissionDialog.setMode(2)
}

/**
 * Returns 0 on success and -1 on any exception, such as a missing source or a null path; the
 * target is created or truncated, and use closes both streams even when copying fails midway.
 */
fun copyFile(sourceFile: String?, targetFile: String?): Int {
    try {
        FileInputStream(sourceFile).use { fi ->
            FileOutputStream(targetFile).use { fos ->
                val bytes = ByteArray(1024)
                var len: Int
                // read returns -1 at end of stream; each pass writes only the len bytes actually
                // read, at most 1024.
                while (fi.read(bytes).also { len = it } > 0) {
                    fos.write(bytes, 0, len)
                }
            }
        }
        return 0
    } catch (e: Exception) {
    }
    return -1
}

/**
 * Uses system display metrics, not a context's, and toInt truncates: at density 2.75, 10.dp2px()
 * gives 27.5, returned as 27.
 */
fun Number.dp2px(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

fun View.color(@ColorRes id: Int): Int {
    return context.color(id)
}

fun Context.color(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * Fills this TypedValue, following references; if attr is absent from the theme, resourceId keeps
 * its previous value, 0 for a new TypedValue.
 */
fun TypedValue.resourceId(@AttrRes attr: Int, theme: Resources.Theme): Int {
    theme.resolveAttribute(attr, this, true)
    return resourceId
}

/**
 * The listener receives this same view, so casting back to T hands block the receiver's own type.
 */
fun <T : View> T.click(block: (T) -> Unit) =
    setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        (block(it as T))
    }

val PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
)

/**
 * 是否拥有所有文件读取权限
 */
fun hasAllFilesAccess(context: Context):Boolean{
    return (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && PermissionCheck.hasPermissions(PERMISSIONS,context))
            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager());
}
