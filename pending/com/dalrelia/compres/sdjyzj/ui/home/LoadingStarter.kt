package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.util.Action0
import com.dalrelia.compres.sdjyzj.widget.ActionView

class LoadingStarter(private val activity: DocumentsClassifyFXActivity) :
    ActionView.OnActionListener {
    /**
     * Switches the activity into its loading state on the UI thread.
     */
    override fun run() {
        Action0.runOnUi(activity) { activity.setLoading(true) }
    }

}
