/*
 * Its data class equality depends only on its mutable integer type, which defaults to zero.
 */
package com.dalrelia.compres.sdjyzj.bean

data class ZipRefushData(var type: Int = 0)
