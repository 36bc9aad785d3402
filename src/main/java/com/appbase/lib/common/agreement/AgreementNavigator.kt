package com.appbase.lib.common.agreement

import androidx.fragment.app.FragmentActivity
import app.shared.core.common.ui.web.WebPageLauncher

/** Opens an agreement page of the app's server by its key. */
object AgreementNavigator {
    fun openAgreement(activity: FragmentActivity, key: String, title: String) =
        WebPageLauncher.start(activity, key, title, 1)
}
