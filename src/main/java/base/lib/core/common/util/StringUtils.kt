package base.lib.core.common.util

typealias StringUtils = app.dialog.popup.sheet.util.StringUtils
