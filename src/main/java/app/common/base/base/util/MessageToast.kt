package app.common.base.base.util

import appcore.common.support.support.utils.AppToast as Toasts

object MessageToast {
    fun showMessage(msg: String) {
        Toasts.showShort(msg)
    }
}
