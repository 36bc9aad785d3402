package com.app.compress.core.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import app.dialog.popup.sheet.compress.BaseDialog
import com.dalrelia.compres.sdjyzj.R

/** The invite-friends dialog of the settings page: share hands the app's name to the system share sheet. */
class UpdateCallback(private val activity: Activity) : BaseDialog(activity) {
    override fun getLayoutId() = R.layout.dialog_invite

    override fun initView() {
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name))
            activity.startActivity(Intent.createChooser(send, "邀请好友"))
            dismiss()
        }
    }
}
