package app.core.feature.common.util

import appcore.common.support.support.utils.StringUtils

object ToastUtils {
    fun showToast(msg: String) = StringUtils.showShort(msg)
}
