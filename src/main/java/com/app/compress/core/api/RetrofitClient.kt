package com.app.compress.core.api

/** The service of the app's server, as the settings page names it. */
typealias RetrofitClient = com.dalrelia.compres.sdjyzj.network.ServiceFactory
