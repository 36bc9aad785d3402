/*
 * Runs an archive job on a background IO coroutine while showing a progress bar, then swaps itself
 * for a CompressResultDialog. setupViews chooses between decompressing and compressing, and both
 * paths hand CompressMannager a listener. Listener callbacks can arrive off the main thread, so
 * every view update is posted through runOnUiThread; mContext must therefore be an Activity. On
 * success the output path goes to the media scanner and the bar is set to 100. showDialog then
 * passes a state code to the result dialog: 1 or 2 for decompress success or error, 3 or 4 for
 * compress success or error.
 */
package app.dialog.popup.sheet.compress

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.widget.ProgressBar
import android.widget.TextView
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.fileutils.CompressMannager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Progress dialog that decompresses (mode 1) or compresses (any other mode) on an IO coroutine,
 * then hands the result to a CompressResultDialog and closes itself.
 */
class CompressProgressDialog(
    context: Context,
    private val paths: List<String>? = null,
    private val targetPath: String? = "",
    private val mode: Int,
    val type: Int, // 压缩格式：1.ZIP  其他.7Z
    val outputName: String? = "",
    private val baseName: String? = ""
) : BaseDialog(context) {

    /**
     * Created on the first showDialog call and reused afterwards, so a later call re-shows the
     * same instance with its original state.
     */
    private var dialog: CompressResultDialog? = null

    override fun getFooterView() = null

    override fun getHeaderView() = null

    override fun getLayoutId() = R.layout.dialog_progress

    override fun getWidthRatio() = 0.8f

    override fun setupViews() {
        // Mode 1 decompresses and any other value compresses; paths must be non-null in both
        // branches because the workers force-unwrap it.
        if (mode == 1) {
            findViewById<TextView>(R.id.tv_title).text = "解压中"
            decompressFile(paths!!, type)
        } else {
            findViewById<TextView>(R.id.tv_title).text = "压缩中"
            compressFile(paths, type,baseName)
        }
    }

    /**
     * 解压文件
     */
    private fun decompressFile(decompressPaths: List<String>?, fileType: Int) {
        // The archive job runs on Dispatchers.IO so it stays off the main thread, and results come
        // back only through the listener.
        CoroutineScope(Dispatchers.IO).launch {
            CompressMannager.decompress(
                decompressPaths!!,
                (if (outputName.isNullOrEmpty()) CompressMannager.getDecompressDir() else outputName).toString(),
                object : CompressMannager.ProgressListener {
                    // The ProgressBar may only be touched on the UI thread, so each report is
                    // posted there before it is logged.
                    override fun onProgress(progress: Int) {
                        (mContext as Activity).runOnUiThread {
                            findViewById<ProgressBar>(R.id.progress).progress = progress
                        }
                        println("压缩进度: $progress%")
                    }

                    override fun onComplete() {
                        println("压缩完成")
                        // A scanner failure is ignored so the result dialog still appears. The
                        // scanned path repeats the output expression above: outputName if it is
                        // non-empty, otherwise the default decompress directory.
                        try {
                            // 通知媒体库更新
                            MediaScannerConnection.scanFile(mContext, arrayOf((if (outputName.isNullOrEmpty()) CompressMannager.getDecompressDir() else outputName).toString()), null, null)
                        } catch (e: Exception) {
                        }
                        (mContext as Activity).runOnUiThread {
                            // Sets the bar to 100 even if the last progress report was lower.
                            findViewById<ProgressBar>(R.id.progress).progress = 100
                            showDialog(1)
                        }
                    }

                    override fun onError(message: String) {
                        println("压缩错误: $message")
                        (mContext as Activity).runOnUiThread {
                            // On error the bar keeps its last value and only the result dialog
                            // shows the failure.
                            showDialog(2)
                        }
                    }
                }
            )
        }
    }

    /**
     * 压缩文件
     */
    private fun compressFile(compressPaths: List<String>?, fileType: Int, baseName: String?) {
        // 压缩文件保存路径
        val destPath = CompressMannager.getCompressDir() + (if (baseName.isNullOrEmpty()) System.currentTimeMillis() else baseName) +
                "." + (if (fileType == 1) "zip" else "7z")
        // destPath is fixed before launch so onComplete scans the same file. For example, baseName
        // "photos" with type 1 gives getCompressDir() + "photos.zip", and any other type gives
        // "photos.7z".
        CoroutineScope(Dispatchers.IO).launch {
            // Type 1 selects ZIP and any other value selects SEVEN_ZIP, matching the extension
            // already built into destPath.
            CompressMannager.compress(
                compressPaths!!,
                destPath,
                if (fileType == 1) CompressMannager.CompressFormat.ZIP else CompressMannager.CompressFormat.SEVEN_ZIP,
                object : CompressMannager.ProgressListener {
                    override fun onProgress(progress: Int) {
                        (mContext as Activity).runOnUiThread {
                            findViewById<ProgressBar>(R.id.progress).progress = progress
                        }
                        println("压缩进度: $progress%")
                    }

                    override fun onComplete() {
                        println("压缩完成")
                        try {
                            MediaScannerConnection.scanFile(mContext, arrayOf(destPath), null, null)
                        } catch (e: Exception) {
                        }
                        (mContext as Activity).runOnUiThread {
                            findViewById<ProgressBar>(R.id.progress).progress = 100
                            // State 3 reports compress success, and state 4 below reports compress
                            // error.
                            showDialog(3)
                        }
                    }

                    override fun onError(message: String) {
                        println("压缩错误: $message")
                        (mContext as Activity).runOnUiThread {
                            showDialog(4)
                        }
                    }
                }
            )
        }
    }

    private fun showDialog(state: Int) {
        if (dialog == null) {
            // If mContext is null, no result dialog is built, yet this dialog is still dismissed
            // below.
            dialog = mContext?.let { CompressResultDialog(it, paths, targetPath!!, mode, type, state) }
        }
        dialog?.show()
        // Dismissing after show lets the result dialog take the place of the progress dialog.
        this.dismiss()
    }

}
