/*
 * Handles the account-center settings entry. It logs an analytics event, then, inside
 * SettingNavigator's block, shows a ConfirmDialog that is cached on SettingFragment. The dialog's
 * confirm callback calls back into SettingFragment.showExitDialog.
 */
package com.dalrelia.compres.sdjyzj.ui.mine

import com.app.compress.core.dialog.ConfirmDialog as ExitDialog
import com.appbase.lib.common.ext.SettingNavigator
import com.appbase.lib.common.util.ClickUtils
import com.umeng.analytics.MobclickAgent

class AccountCenterClickListener(private val fragment: SettingFragment) :
    ClickUtils.OnSettingClickListener {
    override fun call() {
        MobclickAgent.onEvent(fragment.requireActivity(), "zhzx")
        SettingNavigator.runWithActivity(fragment.requireActivity()) {
            // The dialog is created once and reused on later clicks
            if (fragment.exitDialog == null) {
                fragment.exitDialog = ExitDialog(fragment.requireActivity(), 0)
            }
            // The confirm listener is reassigned on every click. The non-null assertion relies on
            // the null check just above.
            fragment.exitDialog!!.apply {
                setOnConfirmListener(object : ExitDialog.Listener {
                    override fun onConfirm() {
                        fragment.showExitDialog()
                    }
                })
            }.show()
        }
    }
}
