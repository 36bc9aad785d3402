/*
 * Lets this package use the popup library's Toaster under a local name.
 */
package common.lib.core.base.util

typealias Toaster = app.dialog.popup.sheet.util.Toaster
