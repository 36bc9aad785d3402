package com.dalrelia.compres.sdjyzj.ui.home

import unnamed.FileUtils
import shared.lib.base.core.bean.DocumentItem
import shared.lib.base.core.dialog.InputDialog
import shared.lib.base.core.widget.ToastUtil

class RenameListener(private val owner: RenameTarget) : InputDialog.OnInputListener {
    override fun onRename(content: String) {
        val activity = owner.outer.outer
        val adpater = DocumentsFXActivity.getDocumentAdapter(activity)
        // A null adapter or data list makes this cast throw instead of skipping.
        val data = adpater?.data?.get(owner.position) as DocumentItem
        val path = data.path
        val result = FileUtils.renameFile(activity, path, content)
        if (result.first) {
            ToastUtil.showMessage("重命名成功")
            val adpater = DocumentsFXActivity.getDocumentAdapter(activity)
            val d = adpater?.data?.get(owner.position) as DocumentItem
            // Stored without extension; a null second gives an empty name.
            d.name = FileUtils.removeExtension(result.second ?: "")
            val adpater2 = DocumentsFXActivity.getDocumentAdapter(activity)
            val d2 = adpater2?.data?.get(owner.position) as DocumentItem
            d2.path = result.third ?: ""
            // Redraw only after both name and path are updated.
            DocumentsFXActivity.getDocumentAdapter(activity)?.notifyDataSetChanged()
        }
    }
}
