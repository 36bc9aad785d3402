/*
 * Outcome of a call: Success carries the data, Error the exception.
 */
package com.dalrelia.compres.sdjyzj.bean.base

sealed class ZZWJResulthData<out T> {
    data class Success<out T>(val data: T) : ZZWJResulthData<T>()
    data class Error(val exception: Exception) : ZZWJResulthData<Nothing>()
}
