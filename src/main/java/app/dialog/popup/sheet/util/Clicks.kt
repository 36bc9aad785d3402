/*
 * Top-level helper that runs the given block on each view click.
 */
package app.dialog.popup.sheet.util

import android.view.View

fun setOnClick(view: View, block: () -> Unit) {
    view.setOnClickListener { block() }
}
