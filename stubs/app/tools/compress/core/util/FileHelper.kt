package app.tools.compress.core.util

import android.app.Activity
import android.view.ViewGroup

/**
 * Stand-in for the ad SDK's loader of the rl_waste slot of the media screen: no ad service is
 * joined here, so the slot stays empty.
 */
object FileHelper {
    fun init(activity: Activity, view: ViewGroup) {
        view.removeAllViews()
    }

    fun show(activity: Activity, visible: Boolean) {
    }
}
