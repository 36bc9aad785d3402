/*
 * Holds two helpers: ClickUtils forwards every view click to a one-method listener, and ToastUtils
 * shows short toasts through AppToast.
 */
package app.core.ui.common.util

import android.view.View
import appcore.common.support.support.utils.AppToast

object ClickUtils {
    interface OnSingleClickListener {
        fun onSingleClick()
    }

    fun setOnSingleClick(view: View, listener: OnSingleClickListener) {
        view.setOnClickListener { listener.onSingleClick() }
    }
}

object ToastUtils {
    fun show(msg: String) = AppToast.showShort(msg)
}
