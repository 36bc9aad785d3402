package com.app.compress.core.util

import com.dalrelia.compres.sdjyzj.app.ZZWJMyApplication

/** The activity stack; exitApp finishes every activity in it. */
typealias AppManager = appcore.common.support.support.utils.AppActivityManager

/** Flags kept in the app's MMKV store. */
typealias Cache = appcore.common.support.support.utils.MmkvUtils

typealias ChannelUtil = appcore.common.support.support.utils.ChannelUtils

typealias ToastHelper = app.core.ui.common.util.ToastUtils

object AppInfo {
    fun getVersionName(): String = ZZWJMyApplication.instance.let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName
    }
}

object VersionUtil {
    /** True when latest is a higher dotted version than current ("1.0.10" is above "1.0.9"). */
    fun needUpdate(current: String, latest: String): Boolean {
        val a = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = latest.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return y > x
        }
        return false
    }
}
