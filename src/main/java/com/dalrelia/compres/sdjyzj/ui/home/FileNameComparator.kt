/*
 * Sorts DocumentsFXBean items by the file-name part of their path, from Z to A; the String
 * comparison is case-sensitive.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.fileutils.DocumentsFXBean
import com.dalrelia.compres.sdjyzj.fileutils.FileUtils
import java.io.File
import java.util.Comparator

class FileNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // With o1 "b.txt" and o2 "a.txt", the result is negative, so "b.txt" sorts first.
        val f1: String = FileUtils.getFileName(File(o1.path))
        val f2: String = FileUtils.getFileName(File(o2.path))
        // Descending order: the second item's name is compared against the first's
        return compareValues(f2, f1)
    }

    private val T.path: String
        get() {
            return (this as DocumentsFXBean).path
        }
}
