/*
 * Holds an immutable snapshot of one java.io.File with its name, directory flag, modification time
 * and size.
 */
package com.dalrelia.compres.sdjyzj.bean

import java.io.File

data class HomeRecordBean(
    val file: File,
    val name: String,
    val isDirectory: Boolean,
    val lastModified: Long,
    val size: Long
)
