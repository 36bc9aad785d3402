/*
 * Binds view clicks to an abstract listener class, so callers subclass it rather than implement an
 * interface.
 */
package app.dialog.popup.sheet.widget

import android.view.View

object ViewClickBinder {
    abstract class OnClickListener {
        abstract fun onClick()
    }

    fun bind(view: View, listener: OnClickListener) {
        view.setOnClickListener { listener.onClick() }
    }
}
