/*
 * Makes the popup module's Toaster importable from this package.
 */
package base.lib.core.common.util

typealias Toaster = app.dialog.popup.sheet.util.Toaster
