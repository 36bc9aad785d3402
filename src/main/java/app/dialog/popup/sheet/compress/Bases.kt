package app.dialog.popup.sheet.compress

import android.content.Context
import android.view.Gravity

typealias BaseDialog = Action0

/** A dialog at the bottom of the screen, across its whole width. */
open class BaseLazyBottomDialog(context: Context) : Action0(context) {
    override fun getWidthRatio() = 1f

    override fun getGravity() = Gravity.BOTTOM
}
