package com.dalrelia.compres.sdjyzj.dialog

import android.content.Context
import android.widget.TextView
import app.dialog.popup.sheet.compress.BaseDialog
import com.dalrelia.compres.sdjyzj.R

/** Tells that the files were deleted; its button closes it. */
class DeleteSuccessDialog(context: Context) : BaseDialog(context) {
    override fun getLayoutRes() = R.layout.dialog_delete_success

    override fun getDimAmount() = 0.8f

    override fun setupViews() {
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { dismiss() }
    }
}
