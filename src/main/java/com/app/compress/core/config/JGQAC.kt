package com.app.compress.core.config

import appcore.common.support.support.utils.MmkvUtils

/** The personalised-recommendation switch of the settings page, kept across starts; off until turned on. */
class JGQAC private constructor() {
    companion object {
        private val instance = JGQAC()

        fun getInstance() = instance
    }

    fun isChecked(): Boolean = MmkvUtils.getBooleanOrFalse("personal_recommend")

    fun setChecked(checked: Boolean) = MmkvUtils.put("personal_recommend", checked)
}
