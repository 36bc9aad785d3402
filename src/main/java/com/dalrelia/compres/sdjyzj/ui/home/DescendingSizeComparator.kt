/*
 * Sorts DocumentsFXBean items largest first by comparing negated sizes: with sizes 10 and 20, 20
 * sorts first.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.fileutils.DocumentsFXBean
import java.util.Comparator

class DescendingSizeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(-o1.size, -o2.size)
    }

    private val T.size
        get() = (this as DocumentsFXBean).size
}
