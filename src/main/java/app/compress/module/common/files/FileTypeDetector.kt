package app.compress.module.common.files

import com.dalrelia.compres.sdjyzj.fileutils.FileType

/**
 * Sorts a path into image, video or audio by its extension (case ignored); anything else is OTHER.
 */
object FileTypeDetector {
    private val images = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")
    private val videos = setOf("mp4", "3gp", "mkv", "avi", "mov", "flv", "wmv", "webm", "m4v")
    private val audios = setOf("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma")

    fun detectType(path: String): FileType {
        val ext = FileInfoUtils.extensionOf(path)
        return when (ext) {
            in images -> FileType.IMAGE
            in videos -> FileType.VIDEO
            in audios -> FileType.AUDIO
            else -> FileType.OTHER
        }
    }
}
