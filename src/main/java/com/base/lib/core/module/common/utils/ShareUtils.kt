package com.base.lib.core.module.common.utils

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ShareUtils {
    /** Shares one picture (the app's share helper, type 3 = image). */
    fun shareFile(activity: Activity, file: File) =
        appcore.common.support.support.utils.ShareUtils.share(activity, 3, file)

    /** Shares several pictures in one chooser, each through the app's FileProvider. */
    fun shareFiles(activity: Activity, files: ArrayList<File>) {
        val uris = ArrayList(files.map { FileProvider.getUriForFile(activity, "com.dalrelia.compres.sdjyzj.fileprovider", it) })
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, "分享文件"))
    }
}
