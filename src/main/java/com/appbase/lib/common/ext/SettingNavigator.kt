package com.appbase.lib.common.ext

import androidx.fragment.app.FragmentActivity

/** Runs a settings row's action for its activity. */
object SettingNavigator {
    fun runWithActivity(activity: FragmentActivity, block: () -> Unit) = block()
}
