package com.app.compress.core.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.dialog.popup.sheet.compress.BaseDialog
import com.dalrelia.compres.sdjyzj.R

/**
 * A newer version: its number and notes. Update opens the download link; when mustUpdate is "1"
 * the dialog has no cancel and can't be dismissed.
 */
class UpdateDialog(
    private val activity: Activity,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    mustUpdate: String
) : BaseDialog(activity) {
    private val must = mustUpdate == "1"

    override fun getLayoutId() = R.layout.dialog_update

    override fun initView() {
        setCancelable(!must)
        findViewById<TextView>(R.id.tv_version).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_content).text = versionBody
        findViewById<View>(R.id.tv_cancel).apply {
            visibility = if (must) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            if (!must) dismiss()
        }
    }
}
