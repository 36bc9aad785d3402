package com.dalrelia.compres.sdjyzj.ui.home

import base.lib.core.common.helper.runChecked
import base.lib.core.common.util.ActionBar

class RenameAction(private val activity: FileZZWJActivity) : ActionBar.OnActionListener {

    override fun onAction() {

        // The selected items are deleted inside the activity's runChecked block.
        activity.runChecked {
            activity.deleteSelected()
        }
    }
}
