/*
 * Aliases BaseDialog to the popup sheet dialog base, so subclasses extend it.
 */
package app.core.feature.common.base

typealias BaseDialog = app.dialog.popup.sheet.compress.BaseDialog
