package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.dialog.OperationDialog
import com.dalrelia.compres.sdjyzj.util.Action0
import com.dalrelia.compres.sdjyzj.widget.ActionView

class ScanStarter(private val activity: DocumentsClassifyFXActivity) : ActionView.OnActionListener {

    override fun run() {
        Action0.runOnUi(activity) {
            // While a scan is running, the same action dismisses the dialog instead of opening the
            // chooser.
            if (activity.isScanning()) {
                activity.hideDialog()
            } else {
                // The dialog is created once and reused on later taps.
                if (activity.operationDialog == null) {
                    activity.operationDialog = OperationDialog(activity)
                }
                activity.operationDialog!!.show()
                // Each tap replaces the listener, so only the latest one receives the choice.
                activity.operationDialog!!.setOnChooseListener(object :
                    OperationDialog.OnChooseListener {
                    override fun onChoose(typeWay: Int) {
                        // 1 encrypts, 2 sends and 3 zips; any other value does nothing.
                        when (typeWay) {
                            1 -> activity.startEncrypt()
                            2 -> activity.startSend()
                            3 -> activity.startZip()
                        }
                    }
                })
            }
        }
    }

}
