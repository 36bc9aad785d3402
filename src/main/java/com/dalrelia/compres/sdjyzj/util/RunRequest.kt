package com.dalrelia.compres.sdjyzj.util

import com.dalrelia.compres.sdjyzj.bean.base.ZZWJResulthData
import java.io.IOException

/**
 * Runs a request and turns a failure to reach the server into an Error.
 */
suspend fun <T> runRequest(block: suspend () -> ZZWJResulthData<T>): ZZWJResulthData<T> =
    try {
        block()
    } catch (e: Exception) {
        ZZWJResulthData.Error(IOException(e.message, e))
    }
