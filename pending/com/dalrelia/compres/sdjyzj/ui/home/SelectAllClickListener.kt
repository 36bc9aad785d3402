package com.dalrelia.compres.sdjyzj.ui.home

import android.view.View
import common.lib.core.base.helper.ActionHelper

/**
 * Select-all handler: toggles every item in loadDisposable to one shared state, or defers to
 * updateAllSelected.
 */
class SelectAllClickListener(
    private val activity: DocumentsClassifyFXActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ActionHelper.runSelectAction(activity) {
            if (activity.progressDialog) {
                for (item in activity.loadDisposable) {
                    // Every item gets the same value, the inverse of pathDialog, so one click
                    // flips them all together.
                    item.isSelected = !activity.pathDialog
                }
                activity.selectDialog?.notifyDataSetChanged()
                activity.updateSelectionState()
            } else {
                activity.updateAllSelected()
            }
        }
    }
}
