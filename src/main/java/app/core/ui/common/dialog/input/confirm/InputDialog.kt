/*
 * Shows a titled text-entry dialog whose confirm button passes the trimmed input to an
 * OnConfirmListener. The title string decides both the maximum input length and what an empty
 * entry does. initViews wires the cancel and confirm buttons, then calls updateData, which stores
 * title, hint and content, reapplies the length filter and fills the views. updateData is public,
 * so the same dialog can be refilled with new text later.
 */
package app.core.ui.common.dialog.input.confirm

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.core.ui.common.base.BaseDialog
import app.core.ui.common.loader.ContentLoader
import app.core.ui.common.util.ClickUtils
import app.core.ui.common.util.ToastUtils
import com.dalrelia.compres.sdjyzj.R

class InputDialog(context: Context, title: String, hint: String?, content: String?) :
    BaseDialog(context) {

    private var title: String? = title
    private var hint: String? = hint
    private var content: String? = content

    private var onClickListener: OnConfirmListener? = null

    fun setOnClickListener(onClickListen: OnConfirmListener) {
        this.onClickListener = onClickListen
    }

    fun getOnClickListener(): OnConfirmListener? = onClickListener

    /**
     * The limit comes from an exact title match: "添加水印" allows 30 characters, "新建文件夹" allows 8,
     * and any other title, null included, allows 25. Each call replaces whatever filters the field
     * already had.
     */
    fun updateInputFilter() {
        val maxLength: Int
        if (title.equals("添加水印")) {
            maxLength = 30
            findViewById<EditText>(R.id.tv_content).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        } else if (title.equals("新建文件夹")) {
            maxLength = 8
            findViewById<EditText>(R.id.tv_content).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        } else {
            maxLength = 25
            findViewById<EditText>(R.id.tv_content).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_input

    override fun initViews() {
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener { dismiss() }
        ClickUtils.setOnSingleClick(findViewById<TextView>(R.id.tv_confirm), object : ClickUtils.OnSingleClickListener {
            override fun onSingleClick() {
                // With no listener set, confirm does nothing and the dialog stays open.
                getOnClickListener()?.let {
                    var content = findViewById<EditText>(R.id.tv_content).text.toString().trim()
                    // The text is trimmed first, so whitespace-only input counts as empty. The
                    // dialog is dismissed before the listener runs, and the field is cleared
                    // afterwards so the next showing starts blank.
                    if (!content.isEmpty()) {
                        dismiss()
                        it.onConfirm(findViewById<EditText>(R.id.tv_content).text.toString().trim())
                        findViewById<EditText>(R.id.tv_content).setText("")
                    } else {
                        // Empty input is only accepted for the watermark dialog
                        if (title.equals("新建文件夹")) {
                            ToastUtils.show("文件夹名称不能为空")
                        } else if (title.equals("重命名") || title.equals("文件名")) {
                            ToastUtils.show("文件名称不能为空")
                        } else if (title.equals("添加水印")) {
                            dismiss()
                            it.onConfirm(findViewById<EditText>(R.id.tv_content).text.toString().trim())
                            findViewById<EditText>(R.id.tv_content).setText("")
                        }
                    }
                }
            }
        })

        // The values passed to the constructor reach the views only here, after the layout is in
        // place.
        updateData(title, hint, content)
        var activity: Activity = activityContext as Activity
        var container: FrameLayout = findViewById(R.id.fl_container)
        ContentLoader.load(activity, container, 1)
    }

    fun updateData(title: String?, hint: String?, content: String?) {
        this.title = title
        this.hint = hint
        this.content = content
        // The filter is set before the content, so the new title's limit applies to it: a
        // 12-character name under "新建文件夹" is kept to 8.
        updateInputFilter()
        // A null argument still overwrites the stored field but leaves the matching view showing
        // its previous text.
        title?.let {
            findViewById<TextView>(R.id.tv_title).setText(title)
        }
        hint?.let {
            findViewById<EditText>(R.id.tv_content).hint = hint
        }
        content?.let {
            findViewById<EditText>(R.id.tv_content).setText(content)
            // The length filter may have shortened the text
            findViewById<EditText>(R.id.tv_content).setSelection(findViewById<EditText>(R.id.tv_content).text.length)
        }
    }

    interface OnConfirmListener {
        /**
         * Called only with trimmed text, which can be empty only under the "添加水印" title.
         */
        fun onConfirm(input: String?)
    }

    override fun getEnterAnim(): Nothing? = null

    override fun getDimAmount(): Float = 0.8f

    override fun getExitAnim(): Nothing? = null
}
