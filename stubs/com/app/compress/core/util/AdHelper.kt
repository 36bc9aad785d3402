package com.app.compress.core.util

import android.app.Activity

/** Stand-in for the ad SDK's preloader of the settings page's ads: no ad service is joined here, so nothing loads. */
object AdHelper {
    fun load(activity: Activity, flag: Boolean) {
    }
}
