/*
 * Holds one immutable timestamp-like Long value named timeMills.
 */
package com.dalrelia.compres.sdjyzj.bean

data class AutoCleanData(
    val timeMills: Long)
