package com.app.filemanager.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrelia.compres.sdjyzj.R

/**
 * The first storage prompt: it says why access is needed before the request starts. Confirm runs
 * the listener, then closes; cancel only closes.
 */
class LoadingDialog(activity: FragmentActivity) : Dialog(activity) {

    var listener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fm_dialog_permission)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    /** Mode 0, the only one called, is the storage prompt; called after show(). */
    fun setMode(mode: Int) {
        if (mode == 0) {
            findViewById<TextView>(R.id.tv_content).text = "读取、压缩和解压手机中的文件需要存储权限，请在接下来的页面中允许访问。"
            findViewById<TextView>(R.id.tv_sure).text = "去授权"
        }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
