/*
 * Handles taps on the sort control of FileZZWJActivity, running inside withStoragePermission. Each
 * tap either ends edit mode or shows the activity's sort dialog, and the item picked there calls
 * one of the activity's sort methods.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import app.dialog.popup.sheet.helper.ClickHelper
import com.dalrelia.compres.sdjyzj.dialog.SortDialog
import com.dalrelia.compres.sdjyzj.util.withStoragePermission

internal class SortMenuListener(private val activity: FileZZWJActivity) : ClickHelper.OnActionListener {

    override fun onAction() {
        withStoragePermission(activity) {
            // In edit mode the tap leaves edit mode instead of opening the menu.
            if (activity.isEditMode) {
                activity.setEditMode()
            } else {
                // The dialog is created once and kept on the activity, so later taps reuse the
                // same instance.
                if (activity.orderDialog == null) {
                    activity.orderDialog = SortDialog(activity)
                }
                activity.orderDialog!!.show()
                activity.orderDialog!!.setOnItemClickListener(object : SortDialog.OnSelectorListener {
                    override fun onItemClick(which: Int) {
                        // Choices 1, 2 and 3 sort by name, size and time; any other value does
                        // nothing.
                        when (which) {
                            1 -> activity.sortByName()
                            2 -> activity.sortBySize()
                            3 -> activity.sortByTime()
                        }
                    }
                })
            }
        }
    }

}
