package com.dalrelia.compres.sdjyzj.ui.gszh

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import standin.image.HeicEncoder
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes a picture anew in another format: jpg, png and webp through Bitmap.compress, bmp by hand,
 * gif with Glide's GIF encoder, heic with the HEIC encoder.
 */
object PhotoConverter {

    /** False when the source can't be decoded or the format can't be written; no target is left then. */
    fun convert(source: String, format: String, target: File): Boolean {
        val bitmap = BitmapFactory.decodeFile(source) ?: return false
        val done = try {
            BufferedOutputStream(target.outputStream()).use { out ->
                when (format) {
                    "jpg" -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    "png" -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    @Suppress("DEPRECATION")
                    "webp" -> bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out)
                    "bmp" -> writeBmp(bitmap, out)
                    "gif" -> AnimatedGifEncoder().run { start(out) && addFrame(bitmap) && finish() }
                    "heic" -> HeicEncoder.compress(bitmap, out)
                    else -> false
                }
            }
        } catch (e: IOException) {
            false
        }
        if (!done) target.delete()
        return done
    }

    /** 24-bit BMP: file and info headers, then the rows bottom-up in BGR order, each padded to 4 bytes. */
    private fun writeBmp(bitmap: Bitmap, out: OutputStream): Boolean {
        val w = bitmap.width
        val h = bitmap.height
        val rowSize = (w * 3 + 3) / 4 * 4
        out.write(ByteBuffer.allocate(54).order(ByteOrder.LITTLE_ENDIAN)
            .put('B'.code.toByte()).put('M'.code.toByte()).putInt(54 + rowSize * h).putInt(0).putInt(54)
            .putInt(40).putInt(w).putInt(h).putShort(1).putShort(24).putInt(0).putInt(rowSize * h)
            .putInt(2835).putInt(2835).putInt(0).putInt(0).array())
        val pixels = IntArray(w)
        val row = ByteArray(rowSize)
        for (y in h - 1 downTo 0) {
            bitmap.getPixels(pixels, 0, w, 0, y, w, 1)
            for (x in 0 until w) {
                row[x * 3] = pixels[x].toByte()
                row[x * 3 + 1] = (pixels[x] shr 8).toByte()
                row[x * 3 + 2] = (pixels[x] shr 16).toByte()
            }
            out.write(row)
        }
        return true
    }
}
