package com.app.compress.core.config

import appcore.common.support.support.utils.VideoItem

/** The personalised-recommendation switch of the settings page, kept across starts; off until turned on. */
class JGQAC private constructor() {
    companion object {
        private val instance = JGQAC()

        fun getInstance() = instance
    }

    fun isChecked(): Boolean = VideoItem.getBooleanOrFalse("personal_recommend")

    fun setChecked(checked: Boolean) = VideoItem.put("personal_recommend", checked)
}
