/*
 * Responds to a click action by having the activity delete its selected items, called through the
 * activity's runChecked helper.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import base.lib.core.common.helper.runChecked
import app.dialog.popup.sheet.helper.ClickHelper

class DeleteAction(private val activity: FileZZWJActivity) : ClickHelper.OnActionListener {

    override fun onAction() {

        activity.runChecked {
            activity.deleteSelected()
        }
    }
}
