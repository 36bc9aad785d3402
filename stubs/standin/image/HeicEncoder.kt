package standin.image

import android.graphics.Bitmap
import java.io.OutputStream

/**
 * Stand-in for a HEIC (HEVC still-image) encoder: Bitmap.compress has no HEIC format, Android's
 * HeifWriter (androidx.heifwriter, not served here) needs a hardware HEVC encoder, and no served
 * package encodes HEIC. It writes nothing and answers false, so a conversion to HEIC fails.
 */
object HeicEncoder {
    fun compress(bitmap: Bitmap, out: OutputStream): Boolean = false
}
