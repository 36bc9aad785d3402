/*
 * Carries a single integer type, defaulting to zero, as an immutable value.
 */
package com.dalrelia.compres.sdjyzj.bean

data class DocumentRefresh(val type: Int = 0)
