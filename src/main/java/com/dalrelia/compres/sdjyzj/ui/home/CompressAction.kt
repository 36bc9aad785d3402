package com.dalrelia.compres.sdjyzj.ui.home

import android.annotation.SuppressLint
import base.lib.core.common.helper.runChecked
import app.dialog.popup.sheet.helper.ClickHelper
import base.lib.core.common.util.Toaster

class CompressAction(private val activity: FileZZWJActivity) : ClickHelper.OnActionListener {

    @SuppressLint("SuspiciousIndentation")
    override fun onAction() {
        activity.runChecked {
            // Collect the paths of all selected items of the current media type
            val imgVideoMap = mutableListOf<String>()
            // Media type 1 reads from audioList, and every other type reads from
            // mediaList. Only items flagged isSelected are kept.
            if (activity.mediaType == 1) {
                activity.audioList.forEach {
                    if (it.isSelected) {
                        val video = it.path
                        imgVideoMap.add(video)
                    }
                }
            } else {
                activity.mediaList.forEach {
                    if (it.isSelected) {
                        val castToEntity = it.path
                        imgVideoMap.add(castToEntity)
                    }
                }
            }
            // With nothing selected, a toast is shown and compression never starts with an empty
            // list.
            if (imgVideoMap.size == 0) {
                Toaster.showToast("请先选择文件")
            } else {
                activity.showCompressFormatDialog(imgVideoMap)
            }
        }
    }
}
