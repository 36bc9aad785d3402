package com.dalrelia.compres.sdjyzj.ui.home

import android.view.View
import common.lib.core.base.helper.ActionHelper

/**
 * Select-all handler: toggles every item in fileItems to one shared state, or defers to
 * toggleEdit.
 */
class SelectAllClickListener(
    private val activity: DocumentsClassifyFXActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ActionHelper.runSelectAction(activity) {
            if (activity.editMode) {
                for (item in activity.fileItems) {
                    // Every item gets the same value, the inverse of allSelected, so one click
                    // flips them all together.
                    item.isSelected = !activity.allSelected
                }
                activity.adapter?.notifyDataSetChanged()
                activity.updateSelectState()
            } else {
                activity.toggleEdit()
            }
        }
    }
}
