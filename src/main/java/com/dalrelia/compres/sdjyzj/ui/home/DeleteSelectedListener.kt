package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.util.UiRunner
import app.dialog.popup.sheet.util.ClickUtils

class DeleteSelectedListener(private val activity: DocumentsClassifyFXActivity) :
    ClickUtils.OnClickListener {
    override fun onClick() {
        // Deleting the selection is posted with a delay instead of running at once.
        UiRunner.runOnUiDelayed(
            activity,
            { activity.deleteSelected() })
    }

}
