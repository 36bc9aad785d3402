/*
 * ShortToast.toast shows the given text as a short toast through AppToast.
 */
package app.tools.compress.core.util

import appcore.common.support.support.utils.AppToast

object ShortToast {
    fun toast(msg: String) = AppToast.showShort(msg)
}
