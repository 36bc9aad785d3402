package app.core.common.common.ad

import android.app.Activity
import android.widget.FrameLayout

/**
 * Stand-in for the ad SDK's banner loader of the document-type screen: no ad service is joined here,
 * so the slot stays empty.
 */
object AdHelper {
    fun loadBanner(activity: Activity, container: FrameLayout) {
        container.removeAllViews()
    }
}
