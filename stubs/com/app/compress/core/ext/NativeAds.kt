package com.app.compress.core.ext

import android.app.Activity
import android.widget.FrameLayout

/** Stand-in for the ad SDK's native ad of the settings page: no ad service is joined here, so the slot stays empty. */
fun loadNativeAd(activity: Activity, container: FrameLayout) {
    container.removeAllViews()
}
