package com.dalrelia.compres.sdjyzj.util

typealias StringUtils = app.dialog.popup.sheet.util.StringUtils
