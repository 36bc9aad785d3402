package app.dialog.popup.sheet.compress

import android.content.Context
import android.view.Gravity

/** A dialog at the bottom of the screen, across its whole width. */
open class BaseLazyBottomDialog(context: Context) : BaseDialog(context) {
    override fun getWidthRatio() = 1f

    override fun getGravity() = Gravity.BOTTOM
}
