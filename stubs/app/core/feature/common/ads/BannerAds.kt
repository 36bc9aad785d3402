package app.core.feature.common.ads

import android.app.Activity
import android.widget.FrameLayout

/**
 * Stand-in for the ad SDK's loader of a dialog's ad slot: no ad service is joined here, so the slot
 * stays empty.
 */
object BannerAds {
    fun loadBanner(activity: Activity, container: FrameLayout, type: Int) {
        container.removeAllViews()
    }
}
