/*
 * Toaster here is the popup sheet Toaster, which shows short toasts.
 */
package app.media.base.common.util

typealias Toaster = app.dialog.popup.sheet.util.Toaster
