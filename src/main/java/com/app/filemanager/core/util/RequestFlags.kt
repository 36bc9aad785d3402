package com.app.filemanager.core.util

import appcore.common.support.support.utils.MmkvUtils

/** Whether the first storage prompt was confirmed for a key; kept in the app's key-value store. */
object RequestFlags {

    private fun name(key: String?) = "permission_requested_$key"

    fun isRequested(key: String?): Boolean = MmkvUtils.getBooleanOrFalse(name(key))

    fun setRequested(key: String?, value: Boolean) = MmkvUtils.put(name(key), value)
}
