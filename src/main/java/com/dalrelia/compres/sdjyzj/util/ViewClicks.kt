package com.dalrelia.compres.sdjyzj.util

import android.view.View

object ViewClicks {
    interface Action0 {
        fun onCategoryClick()
    }

    fun setOnClick(view: View, listener: Action0) {
        view.setOnClickListener { listener.onCategoryClick() }
    }
}
