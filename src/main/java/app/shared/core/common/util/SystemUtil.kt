/*
 * Stores a boolean preference under the key through SpUtils.getInstance(null).
 */
package app.shared.core.common.util

import appcore.common.support.support.utils.SpUtils

object SystemUtil {
    fun setPrefBoolean(key: String, value: Boolean) {
        SpUtils.getInstance(null).putBoolean(key, value)
    }
}
