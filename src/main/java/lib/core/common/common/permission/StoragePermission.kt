/*
 * Checks all-files access through hasAllFilesAccess, and asks for it through checkPermisssion
 * under a key chosen by the caller.
 */
package lib.core.common.common.permission

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.app.filemanager.core.ext.checkPermisssion
import com.app.filemanager.core.ext.hasAllFilesAccess

/** The storage-permission gate of the file-management tip screen. */
object StoragePermission {
    fun checkPermission(activity: Activity) = hasAllFilesAccess(activity)

    /**
     * This cast throws ClassCastException when the activity is not a FragmentActivity.
     */
    fun requestPermission(activity: Activity, key: String, block: () -> Unit) =
        (activity as FragmentActivity).checkPermisssion(key, block)
}
