package com.app.filemanager.core.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.dalrelia.compres.sdjyzj.R

/**
 * Delete confirmation for count files (the callers pass the number of selected files). Confirm
 * runs the listener, then closes; cancel only closes.
 */
class FileDeleteDialog(activity: Activity, private val count: Int) : Dialog(activity) {

    var listener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fm_dialog_file_delete)
        findViewById<TextView>(R.id.tv_content).text = "确定删除选中的${count}个文件吗？删除后无法恢复。"
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
