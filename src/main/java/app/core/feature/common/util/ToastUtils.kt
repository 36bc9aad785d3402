/*
 * Shows the given text as a short toast through AppToast.
 */
package app.core.feature.common.util

import appcore.common.support.support.utils.AppToast

object ToastUtils {
    fun showToast(msg: String) = AppToast.showShort(msg)
}
