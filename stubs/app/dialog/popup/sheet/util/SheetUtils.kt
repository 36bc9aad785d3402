package app.dialog.popup.sheet.util

import android.app.Activity
import android.widget.FrameLayout

/**
 * Stand-in for the ad SDK's loader of a dialog's ad slot: no ad service is joined here, so the slot
 * stays empty.
 */
object SheetUtils {
    fun attach(activity: Activity, container: FrameLayout, type: Int) {
        container.removeAllViews()
    }
}

/** The same ad slot, as the confirm dialog names it: left empty. */
fun showAd(activity: Activity, container: FrameLayout, type: Int) = SheetUtils.attach(activity, container, type)
