package com.dalrelia.compres.sdjyzj.ui.home

import unnamed.FileUtils
import shared.lib.base.core.bean.DocumentItem
import app.dialog.popup.sheet.compress.RenameDialog
import shared.lib.base.core.widget.ToastUtil

class RenameListener internal constructor(private val owner: DocumentsFXItemMenuListener) : RenameDialog.OnConfirm {
    override fun onConfirm(content: String) {
        val activity = owner.activity
        val adpater = activity.documentAdapter
        // A null adapter or data list makes this cast throw instead of skipping.
        val data = adpater?.data?.get(owner.index) as DocumentItem
        val path = data.path
        val result = FileUtils.renameFile(activity, path, content)
        if (result.first) {
            ToastUtil.showMessage("重命名成功")
            val adpater = activity.documentAdapter
            val d = adpater?.data?.get(owner.index) as DocumentItem
            // Stored without extension; a null second gives an empty name.
            d.name = FileUtils.removeExtension(result.second ?: "")
            val adpater2 = activity.documentAdapter
            val d2 = adpater2?.data?.get(owner.index) as DocumentItem
            d2.path = result.third ?: ""
            // Redraw only after both name and path are updated.
            activity.documentAdapter?.notifyDataSetChanged()
        }
    }
}
