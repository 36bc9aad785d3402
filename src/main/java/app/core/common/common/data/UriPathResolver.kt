package app.core.common.common.data

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract

object UriPathResolver {
    /**
     * The folder path of a folder picked in the system picker (a tree uri of external storage,
     * "primary:Download" naming Download on the primary volume); null for any other uri.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (!DocumentsContract.isTreeUri(uri) || uri.authority != "com.android.externalstorage.documents") return null
        val (volume, relative) = DocumentsContract.getTreeDocumentId(uri).split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val root = if (volume == "primary") Environment.getExternalStorageDirectory().path else "/storage/$volume"
        return if (relative.isEmpty()) root else "$root/$relative"
    }
}
