/*
 * Shows the given message as a short toast through AppToast.
 */
package app.common.base.base.util

import appcore.common.support.support.utils.AppToast

object MessageToast {
    fun showMessage(msg: String) {
        AppToast.showShort(msg)
    }
}
