/*
 * Shows a choice of image target formats as radio buttons, hiding the one that matches the format
 * passed in when it is one of the six listed lowercase names. Each button's click stores its
 * trimmed label in selectedFormat and clears the other radio group, so the two groups behave as
 * one choice. Confirm passes the stored label to the registered listener and dismisses the dialog.
 * Setup also loads a banner ad into the dialog's container.
 */
package app.core.feature.common.ui.dialog.format

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.dalrelia.compres.sdjyzj.R

import app.core.feature.common.base.BaseDialog
import app.core.feature.common.util.ToastUtils
import app.core.feature.common.ads.BannerAds

/**
 * Lets the user pick a target format other than the given one; the choice reaches the OnFormatSelectListener
 * listener only on confirm.
 */
class FormatChooseDialog(context: Context, private var format: String?) : BaseDialog(context) {

    override fun setupViews() {
        findViewById<TextView>(R.id.tv_title).text = "目标格式"
        // Cancel only dismisses; the listener is not told, so callers see nothing when the user
        // backs out.
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener { dismiss() }
        // 隐藏当前格式
        when (format) {
            "jpg" -> findViewById<RadioButton>(R.id.rb_jpg).visibility = View.GONE
            "png" -> findViewById<RadioButton>(R.id.rb_png).visibility = View.GONE
            "bmp" -> findViewById<RadioButton>(R.id.rb_bmp).visibility = View.GONE
            "webp" -> findViewById<RadioButton>(R.id.rb_webp).visibility = View.GONE
            "heic" -> findViewById<RadioButton>(R.id.rb_heic).visibility = View.GONE
            "gif" -> findViewById<RadioButton>(R.id.rb_gif).visibility = View.GONE
        }
        // The jpg, png, bmp and webp handlers clear rg_format_two, while heic, gif and auto clear
        // rg_format_one. Keep that pairing if buttons move between groups, or two buttons could
        // look checked at once.
        findViewById<RadioButton>(R.id.rb_jpg).setOnClickListener {
            // The label text is stored, not the format key used above, so the listener receives
            // whatever the layout shows.
            selectedFormat = findViewById<RadioButton>(R.id.rb_jpg).text.toString().trim()
            findViewById<RadioGroup>(R.id.rg_format_two).clearCheck()
        }
        findViewById<RadioButton>(R.id.rb_png).setOnClickListener {
            selectedFormat = findViewById<RadioButton>(R.id.rb_png).text.toString().trim()
            findViewById<RadioGroup>(R.id.rg_format_two).clearCheck()
        }
        findViewById<RadioButton>(R.id.rb_bmp).setOnClickListener {
            selectedFormat = findViewById<RadioButton>(R.id.rb_bmp).text.toString().trim()
            findViewById<RadioGroup>(R.id.rg_format_two).clearCheck()
        }
        findViewById<RadioButton>(R.id.rb_webp).setOnClickListener {
            selectedFormat = findViewById<RadioButton>(R.id.rb_webp).text.toString().trim()
            findViewById<RadioGroup>(R.id.rg_format_two).clearCheck()
        }
        findViewById<RadioButton>(R.id.rb_heic).setOnClickListener {
            selectedFormat = findViewById<RadioButton>(R.id.rb_heic).text.toString().trim()
            findViewById<RadioGroup>(R.id.rg_format_one).clearCheck()
        }
        findViewById<RadioButton>(R.id.rb_gif).setOnClickListener {
            selectedFormat = findViewById<RadioButton>(R.id.rb_gif).text.toString().trim()
            findViewById<RadioGroup>(R.id.rg_format_one).clearCheck()
        }
        findViewById<RadioButton>(R.id.rb_auto).setOnClickListener {
            selectedFormat = findViewById<RadioButton>(R.id.rb_auto).text.toString().trim()
            findViewById<RadioGroup>(R.id.rg_format_one).clearCheck()
        }
        // With no listener set the click does nothing: no toast, no dismiss. Example: confirm
        // pressed before any button is clicked finds selectedFormat still "" and shows the toast.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val action = getListener()
            if (action != null) {
                if (selectedFormat.isNullOrEmpty()) {
                    ToastUtils.showToast("请选择转换格式")
                } else {
                    action.onFormatSelected(selectedFormat!!)
                    dismiss()
                }
            }
        }

        // 加载广告栏广告
        val activity = ownerActivity() as Activity?
        BannerAds.loadBanner(activity!!, findViewById<FrameLayout>(R.id.fl_container), 1)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_format_choose
    }

    override fun getHeaderView(): Nothing? {
        return null
    }

    override fun getFooterView(): Nothing? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    /**
     * Starts as "" rather than null, and only the button handlers assign it, so confirm can reach
     * the listener only after a click.
     */
    private var selectedFormat: String? = ""
    private var listener: OnFormatSelectListener? = null

    fun getListener(): OnFormatSelectListener? {
        return listener
    }

    /**
     * Replaces any earlier listener, and it must be set before confirm is pressed.
     */
    fun setListener(onClickListen: OnFormatSelectListener) {
        listener = onClickListen
    }

    /**
     * The format argument is never empty, because confirm checks for that first.
     */
    interface OnFormatSelectListener {
        fun onFormatSelected(format: String)
    }
}
