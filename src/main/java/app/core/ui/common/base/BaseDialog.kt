/*
 * Another alias of the popup sheet dialog base class, for the ui package.
 */
package app.core.ui.common.base

typealias BaseDialog = app.dialog.popup.sheet.compress.BaseDialog
