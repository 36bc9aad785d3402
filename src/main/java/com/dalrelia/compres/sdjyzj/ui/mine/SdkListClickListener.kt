/*
 * Opens the page keyed sdk_list_agreement through AgreementNavigator, run inside
 * SettingNavigator's block. Unlike the other entries, it logs no analytics event.
 */
package com.dalrelia.compres.sdjyzj.ui.mine

import com.appbase.lib.common.agreement.AgreementNavigator
import com.appbase.lib.common.ext.SettingNavigator
import com.appbase.lib.common.util.ClickUtils

class SdkListClickListener(private val fragment: SettingFragment) : ClickUtils.OnSettingClickListener {
    override fun call() {
        SettingNavigator.runWithActivity(fragment.requireActivity()) {
            AgreementNavigator.openAgreement(fragment.requireActivity(),"sdk_list_agreement","第三方SDK列表")
        }
    }
}
