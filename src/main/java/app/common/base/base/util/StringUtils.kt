package app.common.base.base.util

import appcore.common.support.support.utils.StringUtils as Toasts

object StringUtils {
    fun showMessage(msg: String) {
        Toasts.showShort(msg)
    }
}
