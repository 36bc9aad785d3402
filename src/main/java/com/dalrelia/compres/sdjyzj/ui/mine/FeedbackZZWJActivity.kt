/*
 * Collects feedback text and a phone number, checks them on the screen, and hands a filled
 * FeedFXbackBean to FeedbackFXViewModel. The view model's feedbackResult LiveData then drives the
 * outcome: a toast, plus closing the screen on success. The observer is attached in bindViewModel,
 * and LiveData delivers to it only while this activity is started. After a failure the screen
 * stays open, so the user can press submit again.
 */
package com.dalrelia.compres.sdjyzj.ui.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import appcore.common.support.support.utils.DeviceIdUtils
import com.app.compress.core.util.AppInfo
import com.app.filemanager.core.ext.isMobileNumber
import com.app.compress.core.util.ToastHelper
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.bean.FeedFXbackBean
import com.dalrelia.compres.sdjyzj.bean.base.ZZWJResulthData
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJVMActivity
import com.dalrelia.compres.sdjyzj.vm.FeedbackFXViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Lets other code refer to this screen as FeedbackActivity, since both names are the same class.
 */
typealias FeedbackActivity = FeedbackZZWJActivity

/** 意见反馈: sends the content and a phone number to the app's server, with the device id and version. */
class FeedbackZZWJActivity : BaseZZWJVMActivity<FeedbackFXViewModel>() {

    override fun getLayoutId() = R.layout.activity_feedback

    /**
     * Koin resolves the view model in this activity's ViewModelStore, so the same instance
     * survives a configuration change.
     */
    override fun createViewModel(): FeedbackFXViewModel = getViewModel()

    override fun bindViewModel() {
        mViewModel.feedbackResult.observe(this) {
            // Any result other than Success, including an Error, shows the failure toast and keeps
            // the screen open.
            if (it is ZZWJResulthData.Success) {
                ToastHelper.show("提交成功，感谢您的反馈")
                finish()
            } else {
                ToastHelper.show("提交失败，请稍后再试")
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "意见反馈"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { submit() }
    }

    override fun initData() {
    }

    private fun submit() {
        // Both fields are trimmed first, so content made only of spaces counts as empty.
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        val contact = findViewById<EditText>(R.id.et_contact).text.toString().trim()
        if (content.isEmpty()) {
            ToastHelper.show("请输入反馈内容")
            return
        }
        // Content is checked first, so when both fields are bad only the content toast appears.
        if (!isMobileNumber(contact)) {
            ToastHelper.show("请输入正确的手机号")
            return
        }
        // Every field is filled before the call: the trimmed text and contact, the fixed app
        // source, the version name and the device id.
        mViewModel.feedback(FeedFXbackBean().apply {
            this.content = content
            contactInformation = contact
            appSource = "sdjyzj"
            appVersion = AppInfo.getVersionName()
            deviceId = DeviceIdUtils.getUdid()
        })
    }
}
