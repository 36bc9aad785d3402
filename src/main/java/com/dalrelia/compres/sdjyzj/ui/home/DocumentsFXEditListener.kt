/*
 * Turns a category click into putting the documents activity into edit mode, and runs that switch
 * through ActionRunner.showAsync with the same activity.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import app.lib.base.core.action.ActionRunner
import com.dalrelia.compres.sdjyzj.util.ViewClicks

internal class DocumentsFXEditListener(activity: DocumentsFXActivity) :
    ViewClicks.OnCategoryClickListener {
    private val activity: DocumentsFXActivity
    override fun onCategoryClick() {
        ActionRunner.showAsync(activity) {
            activity.toggleEditMode(true)
        }
    }

    init {
        this.activity = activity
    }
}
