/*
 * Re-exports the support library's AppActivityManager under this package's name.
 */
package common.lib.core.core.util

typealias AppActivityManager = appcore.common.support.support.utils.AppActivityManager
