package com.dalrelia.compres.sdjyzj.dialog

import android.content.Context
import android.widget.TextView
import app.dialog.popup.sheet.compress.BaseDialog
import com.dalrelia.compres.sdjyzj.R

/**
 * The sort-order picker: reports the index of the tapped option, then closes. The options are the
 * screen's orders (by default 0 name, 1 time, 2 size). setSelected marks the current order once the
 * dialog is shown.
 */
class SortDialog(
    context: Context,
    private val labels: List<String> = listOf("按名称", "按时间", "按大小")
) : BaseDialog(context) {
    private var listener: OnSelectorListener? = null
    private val options = listOf(R.id.tv_sort_first, R.id.tv_sort_second, R.id.tv_sort_third)

    fun interface OnSelectorListener {
        fun onItemClick(category: Int)
    }

    fun setOnItemClickListener(listener: OnSelectorListener) {
        this.listener = listener
    }

    fun setSelected(index: Int) {
        options.forEachIndexed { i, id -> findViewById<TextView>(id).isSelected = i == index }
    }

    override fun getLayoutRes() = R.layout.dialog_sort

    override fun getDimAmount() = 0.8f

    override fun setupViews() {
        options.forEachIndexed { i, id ->
            findViewById<TextView>(id).text = labels[i]
            findViewById<TextView>(id).setOnClickListener {
                listener?.onItemClick(i)
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
