/*
 * Asks the user to confirm an action with sure and cancel buttons, and loads an ad into the fl_g_a
 * container when the views are set up. Both buttons dismiss the dialog; only sure first calls the
 * ActionListener registered through setActionListener.
 */
package app.dialog.popup.sheet.compress

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import app.dialog.popup.sheet.util.setOnClick
import app.dialog.popup.sheet.util.showAd
import com.dalrelia.compres.sdjyzj.R

class DeleteConfirmDialog(val mContext: Context, type: Int) : BaseDialog(mContext) {
    private var actionListener: ActionListener? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_cljpk_zg
    }

    override fun createEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun createExitAnimator(): AnimatorSet? {
        return null
    }

    interface ActionListener {
        fun onAction()
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setActionListener(onClickListen: ActionListener) {
        this.actionListener = onClickListen
    }

    fun getActionListener(): ActionListener? {
        return actionListener
    }

    override fun setupViews() {
        setOnClick(findViewById<TextView>(R.id.tv_sure)) {
            // With no listener set, sure just dismisses, like cancel.
            if (actionListener != null) {
                actionListener!!.onAction()
            }
            dismiss()
        }
        setOnClick(findViewById<TextView>(R.id.tv_cancel)) { dismiss() }

        // mContext is cast to Activity, so the dialog must be created with an Activity context or
        // setupViews throws.
        showAd((mContext as Activity?)!!, findViewById<FrameLayout>(R.id.fl_g_a), 1)
    }
}
