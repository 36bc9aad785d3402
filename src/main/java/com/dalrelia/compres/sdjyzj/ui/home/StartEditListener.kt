package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.util.UiRunner
import app.dialog.popup.sheet.util.ClickUtils

class StartEditListener(private val activity: DocumentsClassifyFXActivity) :
    ClickUtils.OnClickListener {
    /**
     * Switches edit mode on the UI thread, keeping the items' selection.
     */
    override fun onClick() {
        UiRunner.runOnUi(activity) { activity.toggleEdit(true) }
    }

}
