/*
 * Binds a view's clicks to a no-argument listener, called once per click.
 */
package com.base.lib.core.util

import android.view.View

object ClickUtils {
    interface OnViewClickListener {
        fun onClick()
    }

    fun setOnClick(view: View, listener: OnViewClickListener) {
        view.setOnClickListener { listener.onClick() }
    }
}
