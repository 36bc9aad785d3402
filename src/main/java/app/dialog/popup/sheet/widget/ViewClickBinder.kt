package app.dialog.popup.sheet.widget

import android.view.View

object ViewClickBinder {
    abstract class Action0 {
        abstract fun onClick()
    }

    fun bind(view: View, listener: Action0) {
        view.setOnClickListener { listener.onClick() }
    }
}
