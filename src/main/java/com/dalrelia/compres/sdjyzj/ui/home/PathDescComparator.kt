package com.dalrelia.compres.sdjyzj.ui.home

import java.io.File
import java.util.Comparator

import com.dalrelia.compres.sdjyzj.fileutils.FileUtils
import com.dalrelia.compres.sdjyzj.fileutils.MediaFile

internal class PathDescComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // This compares FileUtils.getFileName of each path, not the raw path, with right before left
        // for descending order.
        return compareValues(FileUtils.getFileName(File((right as MediaFile).path)),
            FileUtils.getFileName(File(
                (left as MediaFile).path)))
    }
}
