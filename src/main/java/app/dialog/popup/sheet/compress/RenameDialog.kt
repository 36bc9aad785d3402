/*
 * Shows a dimmed dialog, with no enter or exit animation, where the user types a file name.
 * initView wires cancel and confirm and then raises the soft keyboard. On confirm the trimmed text
 * must be non-empty and pass FileUtils.isValidFileName before it reaches the OnConfirm listener;
 * then the field is cleared and the dialog dismissed.
 */
package app.dialog.popup.sheet.compress

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import app.dialog.popup.sheet.util.ToastUtils
import app.dialog.popup.sheet.view.ViewUtils
import com.dalrelia.compres.sdjyzj.R
import unnamed.FileUtils

class RenameDialog(private val context: Context) : BaseDialog(context) {
    /**
     * Stays null until setConfirmListener is called; confirm then still validates, clears and
     * dismisses, but reports the name to no one.
     */
    private var listener: OnConfirm? = null

    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getDimAmount(): Float = 0.8f

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    fun setConfirmListener(listener: OnConfirm) {
        this.listener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_rename
    }

    /**
     * 调出键盘
     */
    fun showKeyboard(type: Int? = 1) {
        findViewById<EditText>(R.id.et_content).setFocusableInTouchMode(true)
        findViewById<EditText>(R.id.et_content).requestFocus()

        // Focus is requested at once, but the keyboard is shown only after 150 ms through this
        // Handler.
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                val inputManager: InputMethodManager =
                    findViewById<EditText>(R.id.et_content).context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                inputManager.showSoftInput(findViewById<EditText>(R.id.et_content), 0)
            }
        }, 150)
        if (findViewById<TextView>(R.id.tv_title) != null) {
            // Type 2 retitles the dialog and hint for naming a compressed file; any other value
            // keeps the layout's text.
            if (type == 2) {
                findViewById<TextView>(R.id.tv_title).setText("压缩文件名称")
                findViewById<EditText>(R.id.et_content).setHint("请输入压缩文件名称")
            }

        }


    }

    interface OnConfirm {
        fun onConfirm(name: String)
    }

    override fun initView() {

        // The context must be an Activity, or this cast throws ClassCastException.
        val activity = context as Activity
        findViewById<FrameLayout>(R.id.fl_g_a).also {
            ViewUtils.fitLayout(activity,it,1)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Example: the input "  report " is trimmed to "report" and passed on, while "   "
            // trims to empty and only shows the enter-a-name toast.
            val file_name = findViewById<EditText>(R.id.et_content).getText().toString().trim()
            if (file_name.isNotEmpty()) {
                if (FileUtils.isValidFileName(findViewById<EditText>(R.id.et_content).getText().toString().trim().toString())) {
                    if (listener != null) {
                        listener!!.onConfirm(findViewById<EditText>(R.id.et_content).getText().toString().trim().toString())
                    }
                    // Clearing before dismiss means this instance starts empty if it is shown
                    // again.
                    findViewById<EditText>(R.id.et_content).setText("")
                    dismiss()
                } else {
                    ToastUtils.showToast("文件名不合法")
                }
            } else {
                ToastUtils.showToast("请输入文件名")
            }
        }

        // This call uses the default type 1, so the title and hint stay as the layout defines
        // them.
        showKeyboard()

    }


}
