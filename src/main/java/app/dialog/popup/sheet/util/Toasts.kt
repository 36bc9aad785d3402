package app.dialog.popup.sheet.util

import appcore.common.support.support.utils.StringUtils as Toasts

object StringUtils {
    fun showToast(msg: String) = Toasts.showShort(msg)
}

object ToastUtils {
    fun showToast(msg: String) = Toasts.showShort(msg)
}
