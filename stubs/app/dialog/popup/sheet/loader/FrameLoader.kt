package app.dialog.popup.sheet.loader

import android.app.Activity
import android.widget.FrameLayout

/**
 * Stand-in for the ad SDK's loader of a dialog's ad slot: no ad service is joined here, so the slot
 * stays empty.
 */
object FrameLoader {
    fun load(activity: Activity, container: FrameLayout, type: Int) {
        container.removeAllViews()
    }
}
