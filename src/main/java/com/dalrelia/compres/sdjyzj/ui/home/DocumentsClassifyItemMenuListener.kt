/*
 * Forwards a FileOperationDialog choice for one list row to ItemMenuAction, which is run through
 * UiRunner.runOnUi with the activity.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import app.dialog.popup.sheet.compress.FileOperationDialog
import com.dalrelia.compres.sdjyzj.util.UiRunner

class DocumentsClassifyItemMenuListener(val activity: DocumentsClassifyFXActivity, val position: Int) :
    FileOperationDialog.OnSelectListener {
    override fun onSelect(id: Int, videoPosition: Int) {
        UiRunner.runOnUi(activity, {
            // The listener itself is passed, so the action receives the activity and position
            // along with the chosen id and videoPosition.
            ItemMenuAction(this, id, videoPosition).invoke()
        })
    }
}
