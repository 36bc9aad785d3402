/*
 * Binds a view's clicks to an OnClickListener, whose onClick runs on every click.
 */
package app.dialog.popup.sheet.util

import android.view.View

object ClickUtils {
    interface OnClickListener {
        fun onClick()
    }

    fun bind(view: View, listener: OnClickListener) {
        view.setOnClickListener { listener.onClick() }
    }
}
