package common.lib.core.core.ext

import android.app.Activity
import android.widget.FrameLayout

/**
 * Stand-in for the ad SDK's banner loader of a screen's ad slot: no ad service is joined here, so
 * the slot stays empty.
 */
fun Activity.loadIntoContainer(container: FrameLayout) {
    container.removeAllViews()
}
