package com.dalrelia.compres.sdjyzj.util

import android.app.Activity
import android.view.ViewGroup

/**
 * Stand-in for the ad SDK's loader of the rl_waste slot of the document screen: no ad service is
 * joined here, so the slot stays empty.
 */
object WasteHelper {
    fun bindView(activity: Activity, view: ViewGroup) {
        view.removeAllViews()
    }

    fun setup(activity: Activity, enabled: Boolean) {
    }
}
