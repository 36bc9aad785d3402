package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.util.Action0
import com.dalrelia.compres.sdjyzj.widget.ActionView

class ClearStarter(private val activity: DocumentsClassifyFXActivity) :
    ActionView.OnActionListener {
    override fun run() {
        // Clearing the list is posted with a delay instead of running at once.
        Action0.runOnUiDelayed(
            activity,
            { activity.clearList() })
    }

}
