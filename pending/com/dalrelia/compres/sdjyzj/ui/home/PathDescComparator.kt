package com.dalrelia.compres.sdjyzj.ui.home

import java.io.File
import java.util.Comparator

import com.dalrelia.compres.sdjyzj.fileutils.FileCategory
import com.dalrelia.compres.sdjyzj.fileutils.MediaFile

internal class PathDescComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // This compares FileCategory.nameOf of each path, not the raw path, with right before left
        // for descending order.
        return compareValues(FileCategory.nameOf(File((right as MediaFile).path)),
            FileCategory.nameOf(File(
                (left as MediaFile).path)))
    }
}
