package app.core.common.common.util

import android.app.Activity
import android.view.ViewGroup

/**
 * Stand-in for the ad SDK's loader of the rl_waste slot of the document-type screen: no ad service
 * is joined here, so the slot stays empty.
 */
object WasteHelper {
    fun bind(activity: Activity, view: ViewGroup) {
        view.removeAllViews()
    }

    fun setEnable(activity: Activity, enabled: Boolean) {
    }
}
