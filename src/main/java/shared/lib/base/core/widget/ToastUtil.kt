/*
 * Re-exports the common base library's MessageToast under the name ToastUtil.
 */
package shared.lib.base.core.widget

typealias ToastUtil = app.common.base.base.util.MessageToast
