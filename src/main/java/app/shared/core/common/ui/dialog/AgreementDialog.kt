/*
 * Shows a modal consent dialog and reports the user's choice to an OnAgreementListener. The dialog
 * has a welcome title, agreement text with two tappable links, a cancel text and an agree image.
 * Callers use the companion show, which sets the callback and owner activity before showing the
 * dialog. onCreate then configures the window and calls initView, which connects the links to
 * AgreementLinks and the buttons to the callback. Each link tap stores a shared preference flag
 * and opens a web page through WebPageLauncher.
 */
package app.shared.core.common.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.util.SpanFXUtils

import app.shared.core.common.util.SystemUtil
import app.shared.core.common.ui.web.WebPageLauncher

class AgreementDialog(context: Context) : Dialog(context) {

    interface OnAgreementListener {
        fun onCancel()
        fun onAgree()
    }

    /**
     * Both button listeners in initView read this, and show assigns it before the dialog appears.
     */
    var callback: OnAgreementListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_agreement_dialog)
        setCanceledOnTouchOutside(false)
        // A zero color is fully transparent, so only the layout's own background shows around its
        // content.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        // The dialog spans the full screen width, and its height follows its content.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        initView()

    }




    // 返回键直接关闭宿主页面，且拦截所有按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        return true
    }

    fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "欢迎使用" + context.getString(R.string.app_name)
        Glide.with(context)
            .load(R.mipmap.bg_btn_agreement)
            .into(findViewById<ImageView>(R.id.iv_agree))

        val tvAgreement = findViewById<TextView>(R.id.tv_agreement)
        // A transparent highlight stops the tapped link text from flashing a colored background.
        tvAgreement.highlightColor = Color.TRANSPARENT
        // The chained calls build the agreement sentence from appended pieces, placing a color and
        // a click handler after each of the two bracketed titles.
        SpanFXUtils.with(findViewById(R.id.tv_agreement))
            .append("在您使用我们产品前，请仔细阅读")
            .append("《隐私政策》")
            .setForegroundColor(Color.parseColor("#298EE7"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AgreementLinks.openPrivacy(context)
                }

                // This replaces the default link paint, so the title keeps the same blue and stays
                // underlined.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#298EE7")
                    ds.isUnderlineText = true
                }

            })
            .append("和")
            .append("《用户服务协议》")
            .setForegroundColor(Color.parseColor("#298EE7"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AgreementLinks.openUser(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#298EE7")
                    ds.isUnderlineText = true
                }
            })
            .append("全部条款。您同意隐私政策仅代表您已了解应用提供的功能。无须个人信息，即可使用基本功能服务。")
            .create()

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            callback!!.onCancel()
        }
        // Agree closes the dialog after notifying the callback, while cancel leaves it open for
        // the listener to handle.
        findViewById<ImageView>(R.id.iv_agree).setOnClickListener {
            callback!!.onAgree()
            dismiss()
        }
    }


    object AgreementLinks {
        fun openPrivacy(context: Context) {
            // Both links set this same flag, so it records that either document was opened.
            SystemUtil.setPrefBoolean("agreementDialogIsClick", true)
            WebPageLauncher.start(context, "privacy_agreement", "隐私协议",1)
        }

        fun openUser(context: Context) {
            SystemUtil.setPrefBoolean("agreementDialogIsClick", true)
            WebPageLauncher.start(context, "user_agreement", "用户协议",1)
        }
    }

    companion object {
        /**
         * With a null activity no dialog is built or shown, and the owner activity set here is the
         * one the back key finishes.
         */
        fun show(activity: Activity?, callback: OnAgreementListener?) {
            activity?.let{
                AgreementDialog(it)
            }?.let {
                it.callback = callback
                it.setOwnerActivity(activity!!)
                it.show()
            }
        }
    }
}
