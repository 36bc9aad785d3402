package com.dalrelia.compres.sdjyzj.ui.home

import app.lib.base.core.action.ActionRunner
import app.lib.base.core.util.RefreshView

internal class DocumentsFXRefreshListener(activity: DocumentsFXActivity) :
    RefreshView.OnRefreshListener {
    private val activity: DocumentsFXActivity
    /**
     * A refresh turns edit mode on rather than reloading the list.
     */
    override fun onRefresh() {
        ActionRunner.showAsync(activity) {
            activity.toggleEditMode(true)
        }
    }

    init {
        this.activity = activity
    }
}
