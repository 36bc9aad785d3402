/*
 * SpUtils in this package is another name for MmkvUtils.
 */
package app.tools.compress.core.util

typealias SpUtils = appcore.common.support.support.utils.MmkvUtils
