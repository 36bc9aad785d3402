/*
 * Responds to a click action by switching the activity into edit mode, called through the
 * activity's runEditMode helper.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import base.lib.core.common.helper.runEditMode
import app.dialog.popup.sheet.helper.ClickHelper

class StartEditAction(private val activity: FileZZWJActivity) : ClickHelper.OnActionListener {

    override fun onAction() {

        activity.runEditMode {
            activity.setEditMode(true)
        }
    }
}
