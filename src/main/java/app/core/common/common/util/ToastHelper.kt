/*
 * ToastHelper aliases the ui ToastUtils, whose show() gives a short toast.
 */
package app.core.common.common.util

typealias ToastHelper = app.core.ui.common.util.ToastUtils
