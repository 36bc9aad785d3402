/*
 * Helper that returns a file's name, extension included.
 */
package com.dalrelia.compres.sdjyzj.fileutils

import java.io.File

object FileUtils {
    fun getFileName(file: File): String = file.name
}
