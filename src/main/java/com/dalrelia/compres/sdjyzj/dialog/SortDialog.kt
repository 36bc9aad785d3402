package com.dalrelia.compres.sdjyzj.dialog

import android.content.Context
import android.widget.TextView
import app.dialog.popup.sheet.compress.Action0
import com.dalrelia.compres.sdjyzj.R

/**
 * The sort-order picker: reports 0 for name, 1 for time and 2 for size, then closes. setSelected
 * marks the current order once the dialog is shown.
 */
class SortDialog(context: Context) : Action0(context) {
    private var listener: OnSelectorListener? = null
    private val options = listOf(R.id.tv_sort_name, R.id.tv_sort_time, R.id.tv_sort_size)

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
            findViewById<TextView>(id).setOnClickListener {
                listener?.onItemClick(i)
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
