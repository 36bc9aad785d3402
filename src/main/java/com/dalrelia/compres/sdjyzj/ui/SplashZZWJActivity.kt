/*
 * Decides at launch whether to ask for consent: a stored agreement skips straight to the main
 * screen, and otherwise the agreement dialog's answer decides. openMain starts the main screen and
 * finishes this one, so Back does not return here.
 */
package com.dalrelia.compres.sdjyzj.ui

import android.content.Intent
import android.os.Bundle
import app.shared.core.common.ui.dialog.AgreementDialog
import com.app.compress.core.config.AppConfig
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJVMActivity
import com.dalrelia.compres.sdjyzj.vm.SplashFXViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The launcher: on first start the user agrees to the privacy policy and user agreement, then the
 * main screen opens; cancelling leaves the app.
 */
class SplashZZWJActivity : BaseZZWJVMActivity<SplashFXViewModel>() {

    override fun getLayoutId() = R.layout.activity_splash

    override fun createViewModel(): SplashFXViewModel = getViewModel()

    override fun bindViewModel() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        if (AppConfig.isAgreePrivacy()) {
            openMain()
            // Return so the dialog is not shown while the main screen is starting.
            return
        }
        AgreementDialog.show(this, object : AgreementDialog.OnAgreementListener {
            override fun onCancel() {
                finish()
            }

            override fun onAgree() {
                // The agreement is saved before leaving, so later launches skip the dialog.
                AppConfig.setAgreePrivacy(true)
                openMain()
            }
        })
    }

    override fun initData() {
    }

    private fun openMain() {
        startActivity(Intent(this, MainZZWJActivity::class.java))
        finish()
    }
}
