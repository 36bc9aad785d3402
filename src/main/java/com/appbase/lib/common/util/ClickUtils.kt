package com.appbase.lib.common.util

object ClickUtils {
    /** The action of a settings row; it binds with app.core.ui.common.util.ClickUtils.setOnSingleClick as it is. */
    interface OnSettingClickListener : app.core.ui.common.util.ClickUtils.OnSingleClickListener {
        fun call()

        override fun onSingleClick() = call()
    }
}
