/*
 * Shows a bottom sheet where the user picks where to extract: the home option or a custom path.
 * Clicking the custom option only fires listener, and the chosen path must then come back through
 * setCustomPath. The action button needs a checked option, hands selectedPath to callback and
 * dismisses, and dismiss resets all selection state.
 */
package app.dialog.popup.sheet.compress

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.dialog.popup.sheet.loader.FrameLoader
import app.dialog.popup.sheet.util.ClickUtils
import app.dialog.popup.sheet.util.Toaster
import com.dalrelia.compres.sdjyzj.R

class QuickUnzipDialog(mContext: Context) : BaseLazyBottomDialog(mContext) {

    interface OnPathSelectListener {
        fun onSelected(path: String)
    }

    private var mContext: Context? = mContext
    /**
     * An empty value stands for the home option, so callback receives "" when that option is
     * chosen.
     */
    private var selectedPath = ""
    private var listener: (() -> Unit)? = null
    var callback: OnPathSelectListener? = null

    override fun getLayoutId() = R.layout.dialog_quick_unzip_bottom

    override fun getTitle() = null

    override fun getBody() = null

    override fun getDimAmount() = 0.8f

    /**
     * Resetting here means a reopened sheet starts with nothing checked; the confirm path also
     * runs through this.
     */
    override fun dismiss() {
        // 清除选择状态
        findViewById<RadioGroup>(R.id.radioGroup).clearCheck()
        findViewById<RadioButton>(R.id.rbCustomPath).text = "自定义解压路径"
        selectedPath = ""
        super.dismiss()
    }

    fun setCustomPath(path: String?) {
        when {
            // Unchecking after the toast makes the action button refuse until the user chooses
            // again.
            path.isNullOrEmpty() -> {
                Toaster.showToast("暂不支持此路径")
                findViewById<RadioGroup>(R.id.radioGroup).clearCheck()
            }

            else -> {
                selectedPath = path
                findViewById<RadioButton>(R.id.rbCustomPath)?.text = selectedPath
            }
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun initView() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val activity = mContext as Activity
        if (activity != null) {
            FrameLoader.load(activity, findViewById<FrameLayout>(R.id.fl_asgf), 1)
        }


        ClickUtils.bind(findViewById<RadioButton>(R.id.rbExtractToHome), object : ClickUtils.OnClickListener {
            override fun onClick() {
                selectedPath = ""
            }
        })

        ClickUtils.bind(findViewById<RadioButton>(R.id.rbCustomPath), object : ClickUtils.OnClickListener {
            override fun onClick() {
                listener?.invoke()
            }
        })

        ClickUtils.bind(findViewById<TextView>(R.id.tv_action), object : ClickUtils.OnClickListener {
            override fun onClick() {
                // 检查是否有选择解压路径
                if (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == -1) {
                    Toaster.showToast("请先选择解压路径")
                    return
                }

                // For example, choosing home and confirming passes "" here.
                callback?.onSelected(selectedPath)
                dismiss()
            }
        })
    }
}
