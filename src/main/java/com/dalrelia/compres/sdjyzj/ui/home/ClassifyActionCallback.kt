/*
 * Runs inside ActionHelper.runClassifyAction and gathers the paths of the selected entries in the
 * activity's fileItems, keeping list order. A fileType of 6 sends them to showPickDialog, and any
 * other value sends them to showCompressFormatDialog. Both branches build the list the same way
 * and differ only in which dialog they open.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import common.lib.core.base.helper.ActionHelper
import app.dialog.popup.sheet.util.ClickUtils
import common.lib.core.base.util.Toaster

class ClassifyActionCallback(
    private val activity: DocumentsClassifyFXActivity
) : ClickUtils.OnClickListener {
    override fun onClick() {
        ActionHelper.runClassifyAction(activity) {
            val selectAllValue = activity.fileType
            // Only a fileType of exactly 6 routes to showPickDialog; null or any other value
            // uses showCompressFormatDialog.
            if (selectAllValue == null || selectAllValue != 6) {
                // Only items whose isSelected() is true contribute their path.
                val classifyList = arrayListOf<String>()
                activity.fileItems.forEach { item ->
                    if (item.isSelected()) {
                        classifyList.add(item.path)
                    }
                }
                // With nothing selected, a toast is shown and no dialog opens.
                if (classifyList.size == 0) {
                    Toaster.showToast("请先选择文件")
                } else {
                    activity.showCompressFormatDialog(classifyList)
                }
            } else {
                val classifyAllList = arrayListOf<String>()
                activity.fileItems.forEach { item ->
                    if (item.isSelected()) {
                        classifyAllList.add(item.path)
                    }
                }
                if (classifyAllList.size == 0) {
                    Toaster.showToast("请先选择文件")
                } else {
                    activity.showPickDialog(classifyAllList)
                }
            }
        }
    }
}
