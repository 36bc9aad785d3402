package com.dalrelia.compres.sdjyzj.util

import appcore.common.support.support.utils.MmkvUtils

/** The screens' flags, kept in the app's key-value store. */
object SPUtils {
    fun putBoolean(key: String, value: Boolean) = MmkvUtils.put(key, value)
}
