package standin.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

/**
 * Stand-in for the system media store's images table (authority "media"): Robolectric's own fake
 * media store sees no files on storage and refuses _data. The host registers it, the app's manifest
 * does not. A query lists the image files on the shared storage, then the rows inserted since (whose
 * files may be gone), as _id and _data.
 */
class ImagesProvider : ContentProvider() {
    private val inserted = mutableListOf<String>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
        val paths = Environment.getExternalStorageDirectory().walk()
            .filter { it.isFile && it.extension.lowercase() in EXTENSIONS }.map { it.path }.sorted().toMutableList()
        paths += inserted - paths.toSet()
        val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA))
        paths.forEachIndexed { i, path -> cursor.addRow(arrayOf<Any>(i + 1L, path)) }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        inserted += values?.getAsString(MediaStore.Images.Media.DATA) ?: return null
        return ContentUris.withAppendedId(uri, inserted.size.toLong())
    }

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    private companion object {
        val EXTENSIONS = setOf("jpg", "jpeg", "png", "bmp", "gif", "webp", "heic", "heif")
    }
}
