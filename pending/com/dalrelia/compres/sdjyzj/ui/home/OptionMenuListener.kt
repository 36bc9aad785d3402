package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.dialog.OptionDialog
import com.dalrelia.compres.sdjyzj.util.withStoragePermission
import com.dalrelia.compres.sdjyzj.view.ActionView

internal class OptionMenuListener(private val activity: FileZZWJActivity) : ActionView.OnActionListener {

    override fun onAction() {
        withStoragePermission(activity) {
            // In select mode the tap calls setSelectMode instead of opening the menu.
            if (activity.isSelectMode()) {
                activity.setSelectMode()
            } else {
                // The dialog is built once and reused on later taps.
                if (activity.optionDialog == null) {
                    activity.optionDialog = OptionDialog(activity)
                }
                activity.optionDialog!!.show()
                // The listener is set again on every tap, replacing the earlier one. Choices other
                // than 1, 2 or 3 do nothing.
                activity.optionDialog!!.setOnSelectListener(object : OptionDialog.Listener {
                    override fun onSelect(which: Int) {
                        when (which) {
                            1 -> activity.compressSelected()
                            2 -> activity.deleteSelected()
                            3 -> activity.renameSelected()
                        }
                    }
                })
            }
        }
    }

}
