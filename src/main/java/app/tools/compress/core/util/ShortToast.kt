package app.tools.compress.core.util

import appcore.common.support.support.utils.AppToast as Toasts

object ShortToast {
    fun toast(msg: String) = Toasts.showShort(msg)
}
