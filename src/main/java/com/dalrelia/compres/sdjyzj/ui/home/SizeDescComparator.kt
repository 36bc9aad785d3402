/*
 * Sorts MediaFile elements by size, largest first.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import java.util.Comparator

import com.dalrelia.compres.sdjyzj.fileutils.MediaFile

internal class SizeDescComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // Negating both sizes flips the order: sizes 5 and 9 become -5 and -9, so the size 9 item
        // sorts first.
        return compareValues(
            -(left as MediaFile).size,
            -(right as MediaFile).size
        )
    }

}
