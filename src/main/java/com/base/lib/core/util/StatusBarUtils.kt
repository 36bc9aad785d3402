package com.base.lib.core.util

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

object StatusBarUtils {
    /** Moves the screen's own title bar below the status bar. */
    fun fitTopBar(activity: Activity, view: View) = ImmersionBar.setTitleBar(activity, view)
}
