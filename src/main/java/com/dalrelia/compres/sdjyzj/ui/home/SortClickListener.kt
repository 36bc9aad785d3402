package com.dalrelia.compres.sdjyzj.ui.home

import app.dialog.popup.sheet.util.ClickUtils
import com.dalrelia.compres.sdjyzj.dialog.SortDialog
import com.dalrelia.compres.sdjyzj.util.UiRunner

class SortClickListener(private val activity: DocumentsClassifyFXActivity) : ClickUtils.OnClickListener {

    override fun onClick() {
        UiRunner.runOnUi(activity) {
            // In edit mode the same action leaves edit mode instead of opening the chooser.
            if (activity.editMode) {
                activity.toggleEdit()
            } else {
                // The dialog is created once and reused on later taps.
                if (activity.orderDialog == null) {
                    activity.orderDialog = SortDialog(activity)
                }
                activity.orderDialog!!.show()
                // Each tap replaces the listener, so only the latest one receives the choice.
                activity.orderDialog!!.setOnItemClickListener(object :
                    SortDialog.OnSelectorListener {
                    override fun onItemClick(typeWay: Int) {
                        // 1 sorts by name, 2 by time and 3 by size; any other value does nothing.
                        when (typeWay) {
                            1 -> activity.sortByName()
                            2 -> activity.sortByTime()
                            3 -> activity.sortBySize()
                        }
                    }
                })
            }
        }
    }

}
