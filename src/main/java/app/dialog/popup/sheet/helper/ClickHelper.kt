/*
 * Binds a TextView's clicks to an OnActionListener, calling onAction on each click.
 */
package app.dialog.popup.sheet.helper

import android.widget.TextView

object ClickHelper {
    interface OnActionListener {
        fun onAction()
    }

    fun setClickListener(view: TextView, listener: OnActionListener) {
        view.setOnClickListener { listener.onAction() }
    }
}
