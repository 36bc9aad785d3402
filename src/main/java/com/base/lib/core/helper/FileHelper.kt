package com.base.lib.core.helper

import androidx.fragment.app.FragmentActivity
import com.app.filemanager.core.ext.checkPermisssion

object FileHelper {
    /** Runs the block once storage access is granted (the storage-permission flow, key "gszh"). */
    fun runWithPermission(activity: FragmentActivity, block: () -> Unit) = activity.checkPermisssion("gszh", block)

    fun copyFile(source: String, target: String) = com.app.filemanager.core.ext.copyFile(source, target)
}
