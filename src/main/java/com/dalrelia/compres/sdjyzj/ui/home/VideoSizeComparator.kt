/*
 * Sorts VideoItem elements largest size first.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import java.util.Comparator
import com.dalrelia.compres.sdjyzj.fileutils.VideoItem

// Orders videos by size in descending order
class VideoSizeComparator<T> : Comparator<T> {
    override fun compare(_video1: T, _video2: T): Int {
        val video1 = _video1 as VideoItem
        val video2 = _video2 as VideoItem
        // Negating both sizes reverses order: sizes 5 and 9 give -5 and -9, so 9 sorts first.
        return compareValues(-video1.size, -video2.size)
    }
}
