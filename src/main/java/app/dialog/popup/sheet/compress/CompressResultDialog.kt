/*
 * Shows the outcome of an unzip or compress run, choosing the icon, title and button label from
 * status. Tapping the button posts a ZipRefushData(0) event on the default EventBus and then
 * dismisses this dialog. For the failure statuses 2 and 4 it first opens a CompressProgressDialog
 * built from the same constructor values, so the operation can be run again. That progress dialog
 * is created lazily and cached in zipDialog.
 */
package app.dialog.popup.sheet.compress

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import app.dialog.popup.sheet.helper.ClickHelper
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.bean.ZipRefushData

import org.greenrobot.eventbus.EventBus

class CompressResultDialog(
    context: Context,
    private val list: List<String>?,
    private val text: String?,
    private val count: Int,
    val type: Int,
    val status: Int
) : BaseDialog(context) {
    /**
     * Built on the first retry and reused on later ones; it stays null when getHostContext()
     * returns null, and then no retry dialog is shown.
     */
    private var zipDialog: CompressProgressDialog? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_document_item
    }

    override fun createEnterAnimator(): Nothing? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }


    override fun createExitAnimator(): Nothing? {
        return null
    }

    override fun setupViews() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // status: 1 unzip succeeded, 2 unzip failed, 3 compress succeeded, 4 compress failed
        if (status == 1) {
            findViewById<ImageView>(R.id.iv_compress_starus).setImageResource(R.mipmap.ic_unzip_success)
            findViewById<TextView>(R.id.tv_compress_starus).text = "解压成功"
            findViewById<TextView>(R.id.tv_action).text = "关闭"
        } else if (status == 2) {
            findViewById<ImageView>(R.id.iv_compress_starus).setImageResource(R.mipmap.cjg)
            findViewById<TextView>(R.id.tv_compress_starus).text = "解压失败"
            findViewById<TextView>(R.id.tv_action).text = "再试一次"
        } else if (status == 3) {
            findViewById<ImageView>(R.id.iv_compress_starus).setImageResource(R.mipmap.ic_compress_success)
            findViewById<TextView>(R.id.tv_compress_starus).text = "压缩成功"
            findViewById<TextView>(R.id.tv_action).text = "关闭"
        } else if (status == 4) {
            findViewById<ImageView>(R.id.iv_compress_starus).setImageResource(R.mipmap.cjg)
            findViewById<TextView>(R.id.tv_compress_starus).text = "压缩失败"
            findViewById<TextView>(R.id.tv_action).text = "再试一次"
        }

        ClickHelper.setClickListener(
            findViewById<TextView>(R.id.tv_action),
            object : ClickHelper.OnActionListener {
                override fun onAction() {
                    // Only failures retry, but the refresh event and dismiss() run for every
                    // status, so this dialog closes even while the retry dialog opens.
                    if (status == 2 || status == 4) {
                        showDialog()
                    }
                    // The event is posted for every status, failures included, so receivers are
                    // notified each time the button is tapped.
                    EventBus.getDefault().post(
                        ZipRefushData(0)
                    )
                    dismiss()
                }
            })

    }

    private fun showDialog() {
        // The null check keeps repeated retries from stacking new progress dialogs; each later tap
        // shows the cached instance again.
        if (zipDialog == null) {
            zipDialog = getHostContext()?.let {
                // For an unzip failure (status 2) text becomes the target path, while a compress
                // failure (status 4) passes an empty string; count is passed on as mode.
                CompressProgressDialog(
                    context = it,
                    paths = list,
                    targetPath = if (status == 2) text else "",
                    mode = count,
                    type = type
                )
            }
        }
        zipDialog?.show()
    }
}
