package com.dalrelia.compres.sdjyzj.ui.home

import common.lib.core.base.helper.ActionHelper
import common.lib.core.base.util.ConfirmDialog
import common.lib.core.base.util.StringUtils

class ClassifyActionCallback(
    private val activity: DocumentsClassifyFXActivity
) : ConfirmDialog.Action0 {
    override fun call() {
        ActionHelper.runClassifyAction(activity) {
            val selectAllValue = activity.allSelected
            // Only an allSelected of exactly 6 routes to startClassifyAll; null or any other value
            // uses startClassify.
            if (selectAllValue == null || selectAllValue != 6) {
                val classifyList = arrayListOf<String>()
                // Both branches collect the selected paths the same way and differ only in which
                // start method gets them.
                activity.loadDisposable.forEach { item ->
                    if (item.isSelected()) {
                        classifyList.add(item.path)
                    }
                }
                // With nothing selected a toast is shown and no classify run starts.
                if (classifyList.size == 0) {
                    StringUtils.showToast("请先选择文件")
                } else {
                    activity.startClassify(classifyList)
                }
            } else {
                val classifyAllList = arrayListOf<String>()
                activity.loadDisposable.forEach { item ->
                    if (item.isSelected()) {
                        classifyAllList.add(item.path)
                    }
                }
                if (classifyAllList.size == 0) {
                    StringUtils.showToast("请先选择文件")
                } else {
                    activity.startClassifyAll(classifyAllList)
                }
            }
        }
    }
}
