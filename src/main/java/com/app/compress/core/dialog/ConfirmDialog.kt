package com.app.compress.core.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.dialog.popup.sheet.compress.BaseDialog
import app.dialog.popup.sheet.compress.RevokeAgreementDialog
import com.dalrelia.compres.sdjyzj.R

/**
 * The two-button confirms of the settings page: mode 0 asks whether to unregister the account,
 * mode 1 is the revoke-consent confirm (RevokeAgreementDialog). Confirming runs the listener and
 * closes the dialog; cancelling only closes it. AccountCenterClickListener calls it ExitDialog.
 */
class ConfirmDialog(activity: Activity, mode: Int) {
    fun interface Listener {
        fun onConfirm()
    }

    private var listener: Listener? = null

    private val dialog: Dialog = if (mode == 1) {
        RevokeAgreementDialog(activity).apply {
            setConfirmListener(object : RevokeAgreementDialog.OnConfirm {
                override fun onConfirm() {
                    listener?.onConfirm()
                }
            })
        }
    } else {
        UnregisterDialog(activity)
    }

    fun setOnConfirmListener(listener: Listener) {
        this.listener = listener
    }

    fun show() = dialog.show()

    private inner class UnregisterDialog(activity: Activity) : BaseDialog(activity) {
        override fun getLayoutId() = R.layout.dialog_confirm

        override fun initView() {
            findViewById<View>(R.id.tv_sure).setOnClickListener {
                listener?.onConfirm()
                dismiss()
            }
            findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        }
    }
}
