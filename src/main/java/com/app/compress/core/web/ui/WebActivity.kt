package com.app.compress.core.web.ui

/** The in-app web page, as the settings page names it. */
typealias WebActivity = com.dalrelia.compres.sdjyzj.ui.wb.WFXAActivity3
