/*
 * Two objects, Toaster and ToastUtils, both showing short toasts through AppToast.
 */
package app.dialog.popup.sheet.util

import appcore.common.support.support.utils.AppToast

object Toaster {
    fun showToast(msg: String) = AppToast.showShort(msg)
}

object ToastUtils {
    fun showToast(msg: String) = AppToast.showShort(msg)
}
