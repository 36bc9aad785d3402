package com.dalrelia.compres.sdjyzj.ui.home

import app.media.base.common.util.StringUtils
import app.media.base.common.bean.VideoItem
import app.media.base.common.bean.Action0
import unnamed.FileUtils
import app.media.base.common.dialog.InputDialog

/**
 * Applies the name typed into the input dialog to the file at parent.position, then copies the
 * result into that list row.
 */
class RenameListener(private val parent: PositionClickHandler) : InputDialog.PathSelectListener {

    override fun onNewNameEntered(content: String) {
        val name = content
        // Media type 1 reads Action0 items from compressDialog; types 2 and 3 read VideoItem from
        // renameDialog; any other type does nothing.
        when (FileZZWJActivity.mediaType(parent.owner.activity)) {
            1 -> {
                val requireActivity = parent.owner.activity
                val dialog = FileZZWJActivity.compressDialog(requireActivity)
                val audioItem = dialog?.data?.get(parent.position) as Action0?
                val param = audioItem!!.path
                val triple = FileUtils.renameFile(requireActivity, param, name)
                // If the rename fails, the item and the list stay unchanged.
                if (triple.first) {
                    StringUtils.showToast("重命名成功")
                    val dialog = FileZZWJActivity.compressDialog(requireActivity)
                    val audioItem = dialog?.data?.get(parent.position) as Action0?
                    audioItem!!.name = FileUtils.removeExtension(triple.second ?: "")
                    val dialog2 = FileZZWJActivity.compressDialog(requireActivity)
                    val audioItem2 = dialog2?.data?.get(parent.position) as Action0?
                    audioItem2!!.path = triple.third ?: ""
                    // Redraws only the renamed row.
                    FileZZWJActivity.compressDialog(requireActivity)?.notifyItemChanged(parent.position)
                }
            }

            2, 3 -> {
                val requireActivity = parent.owner.activity
                val dialog = FileZZWJActivity.renameDialog(requireActivity)
                val videoItem = dialog?.data?.get(parent.position) as VideoItem?
                val param = videoItem!!.path
                val triple = FileUtils.renameFile(requireActivity, param, name)
                if (triple.first) {
                    StringUtils.showToast("重命名成功")
                    val dialog = FileZZWJActivity.renameDialog(requireActivity)
                    val videoItem = dialog?.data?.get(parent.position) as VideoItem?
                    videoItem!!.name = FileUtils.removeExtension(triple.second ?: "")
                    val dialog2 = FileZZWJActivity.renameDialog(requireActivity)
                    val videoItem2 = dialog2?.data?.get(parent.position) as VideoItem?
                    videoItem2!!.path = triple.third ?: ""
                    FileZZWJActivity.renameDialog(requireActivity)?.notifyItemChanged(parent.position)
                }
            }
        }
    }
}
