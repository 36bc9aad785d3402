package com.app.filemanager.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrelia.compres.sdjyzj.R

/**
 * Shown when storage access is still missing after the first prompt: confirm leads to the
 * settings. Cancel, by button or back key, reaches the listener's cancel().
 */
class PermissionDialog(activity: FragmentActivity, private var mode: Int) : Dialog(activity) {

    var listener: OnConfirmCancelListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fm_dialog_permission)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { cancel() }
        setOnCancelListener { listener?.cancel() }
        setMode(mode)
    }

    /** Mode 2, the only one called, is the storage-settings message. */
    fun setMode(mode: Int) {
        this.mode = mode
        if (mode == 2) {
            findViewById<TextView>(R.id.tv_title).text = "权限未开启"
            findViewById<TextView>(R.id.tv_content).text = "未获得存储权限，无法读取手机中的文件。请在设置页面中开启文件访问权限。"
            findViewById<TextView>(R.id.tv_sure).text = "去设置"
        }
    }

    interface OnConfirmCancelListener {
        fun onConfirm()
        fun cancel()
    }
}
