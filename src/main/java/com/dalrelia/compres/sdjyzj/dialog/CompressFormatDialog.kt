/*
 * Builds a two-choice format picker whose taps go to one registered listener and then close the
 * dialog.
 */
package com.dalrelia.compres.sdjyzj.dialog

import android.content.Context
import android.widget.TextView
import app.dialog.popup.sheet.compress.BaseDialog
import com.dalrelia.compres.sdjyzj.R

/**
 * The compress-format picker: reports 1 for ZIP and 2 for 7z (the progress dialog's type: 1 ZIP,
 * any other 7z), then closes.
 */
class CompressFormatDialog(context: Context) : BaseDialog(context) {
    /**
     * Null until setOnSelectorListener is called; taps before that only close the dialog.
     */
    private var listener: OnSelectorListener? = null

    fun interface OnSelectorListener {
        fun onItemClick(position: Int)
    }

    fun setOnSelectorListener(listener: OnSelectorListener) {
        this.listener = listener
    }

    override fun getLayoutRes() = R.layout.dialog_compress_format

    override fun getDimAmount() = 0.8f

    override fun setupViews() {
        // Pairs each option's view id with the code it reports, so one loop wires both buttons.
        for ((id, format) in listOf(R.id.tv_format_zip to 1, R.id.tv_format_7z to 2)) {
            findViewById<TextView>(id).setOnClickListener {
                listener?.onItemClick(format)
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                dismiss()
            }
        }
        // Cancel closes the dialog without calling the listener.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
