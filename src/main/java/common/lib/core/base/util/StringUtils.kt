package common.lib.core.base.util

typealias StringUtils = app.dialog.popup.sheet.util.StringUtils
