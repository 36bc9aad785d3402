/*
 * Shows one Photo passed in the launching Intent under "photos", with its title and its first
 * image loaded by Glide. Tapping the title opens an InputDialog that renames the Photo in memory
 * and on screen. Share hands the photo's files to ShareUtils inside FileHelper.runWithPermission.
 * Save copies each path into an app-named folder under FileUtils.getRootPath and registers it with
 * MediaStore, reporting the count through updateProgress.
 */
package com.dalrelia.compres.sdjyzj.ui.gszh

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJActivity
import com.dalrelia.compres.sdjyzj.ui.gszh.bean.Photo
import com.dalrelia.compres.sdjyzj.ui.gszh.dialog.LaserProgressDialog
import com.umeng.umzid.R as UmengR
import java.io.File
import kotlinx.android.synthetic.main.laser_activity_scan_scan_success.*
import com.base.lib.core.helper.FileHelper
import app.core.ui.common.dialog.input.confirm.InputDialog
import com.base.lib.core.module.common.utils.FileUtils
import com.base.lib.core.module.common.utils.ShareUtils
import com.base.lib.core.util.ClickUtils
import com.base.lib.core.util.StatusBarUtils
import com.base.lib.core.util.ToastUtils

class LaserScanSaveActivity : BaseZZWJActivity() {

    private var renameDialog: InputDialog? = null
    private var progressDialog: LaserProgressDialog? = null
    /**
     * Read once in initViews from the Intent; when the extra is absent it stays null, and share
     * and save then do nothing.
     */
    private var photo: Photo? = null

    override fun initData() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.fitTopBar(this, rl_top)
        iv_back.setOnClickListener {
            finish()
        }
        intent?.let {
            photo = it.getParcelableExtra("photos")
            val contentType = it.getIntExtra("contentType", 0)
            val cardType = it.getStringExtra("cardType")
            photo?.let { photo ->
                tv_title.text = this.photo!!.title
                Glide.with(this).load(photo.paths!![0]).into(iv_photo)
            }
        }
        tv_title.setOnClickListener {
            // The dialog is built on the first click, prefilled with the title at that moment, and
            // reused afterwards.
            if (renameDialog == null)
                renameDialog =
                    InputDialog(this, "重命名", "重命名", photo!!.title)
            // The listener is set again on every click, replacing the one from the previous click.
            renameDialog!!.setOnClickListener(object : InputDialog.OnConfirmListener {
                override fun onConfirm(content: String?) {
                    // Null or empty input leaves both the label and the Photo's title unchanged.
                    if (!content.isNullOrEmpty()) {
                        tv_title.text = content
                        photo?.let {
                            it.title = content
                        }
                    }
                }
            })
            renameDialog!!.show()
        }
        ClickUtils.setOnClick(tv_share_photo, object : ClickUtils.OnViewClickListener {
            override fun onClick() {
                FileHelper.runWithPermission(this@LaserScanSaveActivity) {
                    photo?.let { photo ->
                        // A single image is shared on its own, several as a list
                        if (photo.paths!!.size == 1) {
                            ShareUtils.shareFile(this@LaserScanSaveActivity, File(photo.paths!![0]))
                        } else {
                            val list = ArrayList<File>()
                            // Keeps the order of paths, so three paths give a list of three Files
                            // in the same order.
                            for (i in 0 until photo.paths!!.size) {
                                list.add(File(photo.paths!![i]))
                            }
                            ShareUtils.shareFiles(this@LaserScanSaveActivity, list)
                        }
                    }
                }
            }
        })
        ClickUtils.setOnClick(tv_save_album, object : ClickUtils.OnViewClickListener {
            override fun onClick() {
                saveToAlbum()
            }
        })
        ClickUtils.setOnClick(tv_complate, object : ClickUtils.OnViewClickListener {
            @SuppressLint("SuspiciousIndentation")
            override fun onClick() {
                finish()
            }
        })
    }

    private fun saveToAlbum() {
        photo?.let { photo ->
            val childrenRoot = FileUtils.getRootPath()
            val dirPath: String =
                childrenRoot.getPath() + "/" + this.resources.getString(UmengR.string.app_name)
            // 0 is reported before the loop, then 1..n before each copy, so three paths report 0,
            // 1, 2, 3.
            var count = 0
            updateProgress(count)
            for (path in photo.paths!!) {
                count++
                updateProgress(count)
                val dir = File(dirPath)
                // Checked on every pass, so the folder is created by the first copy if it is
                // missing.
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // The name is the current time in milliseconds and the copy's count plus ".png", so
                // two copies made within the same millisecond still get their own names.
                val file = File(
                    dirPath, System.currentTimeMillis().toString() + "_" + count + ".png"
                )
                FileHelper.copyFile(path, file.absolutePath)
                val context = this
                val values = ContentValues()
                // Registers the copy by its absolute path in the DATA column; the !! on insert
                // throws if the resolver returns null.
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )!!
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://${file.absolutePath}")
                    )
                )
            }
            // Shown once, after every path has been copied and registered.
            ToastUtils.showShort("保存成功")
        }
    }

    fun updateProgress(progress: Int) {
        // Posted to the UI thread because it updates dialog views. The dialog is updated only
        // while it exists and is showing, and the total passed is the number of paths.
        runOnUiThread {
            progressDialog?.let {
                if (it.dialog != null && it.dialog!!.isShowing) {
                    progressDialog!!.setProgress(progress, photo!!.paths!!.size)
                }
            }
        }
    }

    /**
     * This layout also supplies the synthetic view references used in initViews.
     */
    override fun getLayoutId(): Int = R.layout.laser_activity_scan_scan_success
}
