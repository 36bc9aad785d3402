package com.dalrelia.compres.sdjyzj.ui.home

import base.lib.core.common.helper.runEditMode
import base.lib.core.common.util.ActionBar

class StartEditAction(private val activity: FileZZWJActivity) : ActionBar.OnActionListener {

    override fun onAction() {

        // Edit mode is switched on inside the activity's runEditMode block.
        activity.runEditMode {
            activity.setEditMode(true)
        }
    }
}
