/*
 * Describes one list item with an optional name, path, drawable, size, type and a mutable
 * selection flag.
 */
package com.dalrelia.compres.sdjyzj.bean

import android.graphics.drawable.Drawable

data class CustomItemData(
    var name: String? = null,
    val path: String? = null,
    val size: Long = 0,
    var isSelect: Boolean = false,
    val drawable: Drawable? = null,
    val type: Int = 0,
)
