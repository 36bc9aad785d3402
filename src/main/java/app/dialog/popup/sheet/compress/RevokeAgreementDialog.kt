/*
 * Shows a dimmed confirmation dialog, with no enter or exit animation, asking the user to revoke
 * consent to the privacy policy and user agreement. initView fits the root layout to the owning
 * Activity, wires the buttons and builds the explanatory text. Confirm notifies the optional
 * OnConfirm listener before dismissing, while cancel only dismisses.
 */
package app.dialog.popup.sheet.compress

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import app.dialog.popup.sheet.view.ViewUtils
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.util.SpanFXUtils

class RevokeAgreementDialog(context: Context) : BaseDialog(context) {

    private var confirmListener: OnConfirm? = null

    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getDimAmount() = 0.8f

    override fun getExitAnimator(): AnimatorSet? = null

    override fun getLayoutId() = R.layout.dialog_revoke_agreement

    override fun initView() {
        // getOwnerContext must return an Activity, or this cast throws.
        val activity = getOwnerContext() as Activity

        findViewById<FrameLayout>(R.id.ly_delete_user).also {
            ViewUtils.fitLayout(activity,it,1)
        }

        ViewUtils.setOnClick(findViewById<TextView>(R.id.tv_sure)){
            // With no listener set the safe call does nothing, so confirm then only closes the
            // dialog.
            getConfirmListener()?.onConfirm()
            dismiss()
        }

        ViewUtils.setOnClick(findViewById<TextView>(R.id.tv_cancel)){
            dismiss()
        }


        // The app name from resources is inserted three times between fixed text pieces, and build
        // applies the joined text to tv_content.
        SpanFXUtils.from(findViewById<TextView>(R.id.tv_content)).also {
            it.append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
            it.append(context.getString(com.umeng.umzid.R.string.app_name))
            it.append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            it.append(context.getString(com.umeng.umzid.R.string.app_name))
            it.append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            it.append(context.getString(com.umeng.umzid.R.string.app_name))
            it.append("的服务。确定撤销?")
        }.build()
    }

    fun setConfirmListener(confirmListener: OnConfirm){
        this.confirmListener = confirmListener
    }

    fun getConfirmListener(): OnConfirm? = confirmListener

    interface OnConfirm{
        fun onConfirm()
    }
}
