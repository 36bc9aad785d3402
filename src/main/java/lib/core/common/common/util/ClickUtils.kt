package lib.core.common.common.util

import android.os.SystemClock
import android.view.View

object ClickUtils {
    interface OnOpenClickListener {
        fun onOpenClick()
    }

    /** Runs the action on a click, ignoring clicks that follow the last one within the interval. */
    fun View.setOnDebounceClick(interval: Long = 500L, action: OnOpenClickListener) {
        var last = 0L
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= interval) {
                last = now
                action.onOpenClick()
            }
        }
    }
}
