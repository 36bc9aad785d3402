/*
 * A function object that opens the user_agreement page from the activity hosting its owner
 * listener's fragment.
 */
package com.dalrelia.compres.sdjyzj.ui.mine

import com.appbase.lib.common.agreement.AgreementNavigator

class UserAgreementAction(private val owner: PrivacyPolicyClickListener) : () -> Unit {
    override fun invoke() {
        AgreementNavigator.openAgreement(
            owner.fragment.requireActivity(),
            "user_agreement", "用户协议"
        )
    }
}
