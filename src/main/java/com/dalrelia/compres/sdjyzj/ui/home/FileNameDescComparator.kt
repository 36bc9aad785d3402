/*
 * Sorts VideoItem elements by the file name taken from each path, in descending order.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import java.io.File
import java.util.Comparator

import com.dalrelia.compres.sdjyzj.fileutils.FileUtils
import com.dalrelia.compres.sdjyzj.fileutils.VideoItem

internal class FileNameDescComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // Passing right before left reverses the natural order, so names later in the alphabet
        // come first.
        return compareValues(FileUtils.getFileName(File((right as VideoItem).path)), FileUtils.getFileName(File(
            (left as VideoItem).path)))
    }
}
