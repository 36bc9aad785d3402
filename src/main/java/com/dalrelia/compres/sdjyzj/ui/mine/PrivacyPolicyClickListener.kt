/*
 * Logs an analytics event for the privacy entry. It then opens the privacy_agreement page through
 * AgreementNavigator inside SettingNavigator's block.
 */
package com.dalrelia.compres.sdjyzj.ui.mine

import com.appbase.lib.common.agreement.AgreementNavigator
import com.appbase.lib.common.ext.SettingNavigator
import com.appbase.lib.common.util.ClickUtils
import com.umeng.analytics.MobclickAgent

/**
 * fragment is public because UserAgreementAction reads it through this listener to reach the host
 * activity.
 */
class PrivacyPolicyClickListener(val fragment: SettingFragment) : ClickUtils.OnSettingClickListener {
    override fun call() {
        //隐私协议点击事件
        MobclickAgent.onEvent(fragment.requireActivity(), "ysxy")
        SettingNavigator.runWithActivity(fragment.requireActivity()) {
            AgreementNavigator.openAgreement(
                fragment.requireActivity(),
                "privacy_agreement",
                "隐私协议"
            )
        }
    }
}
