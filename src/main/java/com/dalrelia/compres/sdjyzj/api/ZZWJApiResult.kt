package com.dalrelia.compres.sdjyzj.api

/**
 * The answer of the app's server: code 200 is a success.
 */
class ZZWJApiResult<T>(val code: Int, val message: String?, val data: T)
