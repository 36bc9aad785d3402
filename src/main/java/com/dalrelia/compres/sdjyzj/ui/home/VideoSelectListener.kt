package com.dalrelia.compres.sdjyzj.ui.home

import app.dialog.popup.sheet.compress.FileOperationDialog
import com.dalrelia.compres.sdjyzj.util.Action0

/**
 * Holds the activity and the list position this selection belongs to.
 */
class VideoSelectListener(val activity: DocumentsClassifyFXActivity, val position: Int) :
    FileOperationDialog.Action0 {
    override fun onSelect(id: Int, videoPosition: Int) {
        Action0.runOnUi(activity, {
            ItemMenuAction(this, id, videoPosition).invoke()
        })
    }
}
