package com.dalrelia.compres.sdjyzj.helper

import android.app.Activity
import android.widget.FrameLayout

/**
 * Stand-in for the ad SDK's loader of the document screen's ad slots: no ad service is joined here,
 * so the slot stays empty.
 */
object AdLoader {
    fun loadAd(activity: Activity, container: FrameLayout, type: Int, count: Int, extra: Any?) {
        container.removeAllViews()
    }
}
