/*
 * Scans every file under external storage and turns the matches into list items, or deletes an
 * item's file. Every query goes through files, which walks the whole tree top-down on the calling
 * thread and keeps plain files that pass a path predicate; documents match on extension, media on
 * the detected type. Nothing is cached, so each call or property read walks the storage again. One
 * shared instance is handed out whatever context is passed.
 */
package com.dalrelia.compres.sdjyzj.manager

import android.content.Context
import android.os.Environment
import app.compress.module.common.files.AudioItem
import app.compress.module.common.files.FileInfoUtils
import app.compress.module.common.files.FileTypeDetector
import app.compress.module.common.files.VideoItem
import com.dalrelia.compres.sdjyzj.fileutils.FileType
import java.io.File

/**
 * Finds files on the device's storage by walking external storage, and deletes them. Document
 * types as the screens name them: 1 DOC, 2 XLS, 3 PPT, 4 PDF, 5 TXT, 6 ZIP, 0 all of them; audio,
 * video and images by their extension.
 */
class FileFJGQManager private constructor() {

    fun getDocuments(type: Int): MutableList<DocumentItem> =
        files { path ->
            val ext = FileInfoUtils.extensionOf(path)
            // Type 0 accepts any listed extension. A type outside 1 to 6 gets an empty set and
            // matches nothing. Example: type 6 accepts "a.7z".
            if (type == 0) documentTypes.values.any { ext in it } else ext in documentTypes[type].orEmpty()
        }.map { file ->
            DocumentItem().apply {
                path = file.path
                name = file.nameWithoutExtension
                time = file.lastModified()
                size = file.length()
                // type holds the category FileInfoUtils derives from the path, not the requested
                // type number.
                this.type = FileInfoUtils.categoryOf(file.path)
            }
        }.toMutableList()

    fun documents(type: Int) = getDocuments(type)

    /**
     * Returns false when the file could not be deleted, such as when it no longer exists.
     */
    fun deleteDocument(item: DocumentItem): Boolean = File(item.path).delete()

    fun delete(item: DocumentItem) = deleteDocument(item)

    val musics: MutableList<AudioItem>
        get() = media(FileType.AUDIO).map { AudioItem(it.path, it.nameWithoutExtension, it.length(), it.lastModified()) }
            .toMutableList()

    val videos: MutableList<VideoItem> get() = videoItems(FileType.VIDEO, 2)

    val photos: MutableList<VideoItem> get() = videoItems(FileType.IMAGE, 1)

    fun deleteMusic(item: AudioItem) = File(item.path).delete()

    fun deleteVideo(item: VideoItem) = File(item.path).delete()

    fun deletePhoto(item: VideoItem) = File(item.path).delete()

    /**
     * The last VideoItem argument tags videos as 2 and photos as 1.
     */
    private fun videoItems(kind: FileType, type: Int) =
        media(kind).map { VideoItem(it.path, it.nameWithoutExtension, it.length(), it.lastModified(), type) }
            .toMutableList()

    private fun media(kind: FileType) = files { FileTypeDetector.detectType(it) == kind }

    private fun files(accept: (String) -> Boolean): Sequence<File> =
        Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile && accept(it.path) }

    companion object {
        private val documentTypes = mapOf(
            1 to setOf("doc", "docx"), 2 to setOf("xls", "xlsx"), 3 to setOf("ppt", "pptx"),
            4 to setOf("pdf"), 5 to setOf("txt"), 6 to setOf("zip", "7z")
        )
        private val instance = FileFJGQManager()

        fun getInstance(context: Context) = instance
    }
}
