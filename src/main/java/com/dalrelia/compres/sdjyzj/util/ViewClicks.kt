/*
 * Adapts a plain View click to OnCategoryClickListener, so each category's action can live in its
 * own listener class.
 */
package com.dalrelia.compres.sdjyzj.util

import android.view.View

object ViewClicks {
    interface OnCategoryClickListener {
        fun onCategoryClick()
    }

    fun setOnClick(view: View, listener: OnCategoryClickListener) {
        view.setOnClickListener { listener.onCategoryClick() }
    }
}
