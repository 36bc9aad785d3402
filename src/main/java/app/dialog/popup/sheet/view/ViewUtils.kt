package app.dialog.popup.sheet.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

object ViewUtils {
    /** The ad slot of a dialog: no ad service is joined, so the slot stays empty. */
    fun fitLayout(activity: Activity, container: FrameLayout, type: Int) {
        container.removeAllViews()
    }

    fun setOnClick(view: View, block: () -> Unit) {
        view.setOnClickListener { block() }
    }
}
