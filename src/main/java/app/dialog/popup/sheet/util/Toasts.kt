package app.dialog.popup.sheet.util

import appcore.common.support.support.utils.AppToast as Toasts

object Toaster {
    fun showToast(msg: String) = Toasts.showShort(msg)
}

object ToastUtils {
    fun showToast(msg: String) = Toasts.showShort(msg)
}
