package app.compress.module.common.files

import app.compress.module.common.util.SizeFormatter
import java.io.File

object FileInfoUtils {
    /** The byte count of the file, 0 when it doesn't exist. */
    fun fileSize(file: File): Long = file.length()

    fun formatSize(size: Long): String = SizeFormatter.formatSize(size)

    /**
     * Document category by extension, matching the ic_type_* icons: 1 presentation (ppt, pptx, shown
     * with the wps icon), 2 archive, 3 Word, 4 Excel, 5 PDF, 6 text; 0 for anything else.
     */
    fun categoryOf(path: String): Int {
        return when (extensionOf(path)) {
            "ppt", "pptx" -> 1
            "zip", "7z", "rar", "tar", "gz" -> 2
            "doc", "docx" -> 3
            "xls", "xlsx" -> 4
            "pdf" -> 5
            "txt" -> 6
            else -> 0
        }
    }

    /** Lower-case text after the last dot of the file name, "" when it has none. */
    fun extensionOf(path: String): String = File(path).extension.lowercase()
}
