package app.tools.compress.core.util

import appcore.common.support.support.utils.StringUtils as Toasts

object StringUtils {
    fun toast(msg: String) = Toasts.showShort(msg)
}
