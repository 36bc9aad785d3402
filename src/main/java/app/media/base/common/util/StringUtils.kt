package app.media.base.common.util

typealias StringUtils = app.dialog.popup.sheet.util.StringUtils
