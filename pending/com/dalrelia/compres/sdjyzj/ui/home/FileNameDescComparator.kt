package com.dalrelia.compres.sdjyzj.ui.home

import java.io.File
import java.util.Comparator

import com.dalrelia.compres.sdjyzj.fileutils.FileCategory
import com.dalrelia.compres.sdjyzj.fileutils.VideoItem

internal class FileNameDescComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // Arguments are passed right before left, so names sort in descending order. Every item
        // must be a VideoItem, or the cast throws ClassCastException.
        return compareValues(FileCategory.nameOf(File((right as VideoItem).path)), FileCategory.nameOf(File(
            (left as VideoItem).path)))
    }
}
