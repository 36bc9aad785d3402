/*
 * ClickHelper.bind runs a block on each click through setOnClick.
 */
package app.tools.compress.core.util

import android.view.View
import app.dialog.popup.sheet.util.setOnClick

object ClickHelper {
    fun bind(view: View, block: () -> Unit) = setOnClick(view, block)
}
