/*
 * Tests the settings tab of MainZZWJActivity: the version label and a switch stored through JGQAC,
 * the update check against an AppServer on port 18686, the rows that open pages, feedback
 * validation and sending, and revoking consent from the account row. host is one lazily built main
 * screen. settings() opens its third tab and returns the SettingFragment's view. started() reads
 * intents started from host, so pages must be opened through host's tab. Results of network calls
 * are awaited by polling.
 */
package com.dalrelia.compres.sdjyzj

import android.app.Dialog
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog.popup.sheet.compress.RevokeAgreementDialog
import appcore.common.support.support.utils.DeviceIdUtils
import com.app.compress.core.config.AppConfig
import com.app.compress.core.config.JGQAC
import com.app.compress.core.dialog.UpdateDialog
import com.dalrelia.compres.sdjyzj.ui.MainZZWJActivity
import com.dalrelia.compres.sdjyzj.ui.mine.AboutZZWJUsActivity
import com.dalrelia.compres.sdjyzj.ui.mine.FeedbackZZWJActivity
import com.dalrelia.compres.sdjyzj.ui.mine.SettingFragment
import com.dalrelia.compres.sdjyzj.ui.wb.WFXAActivity3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.AppServer
import java.time.Duration

class SettingsTest : AppTest() {
    private fun main() = Robolectric.buildActivity(MainZZWJActivity::class.java).setup().get()
    private val host by lazy { main() }

    /** The settings tab of the main screen. */
    private fun settings(main: MainZZWJActivity = host): View {
        // Clicking the third tab shows the settings fragment. The idle lets the fragment
        // transaction commit before it is looked up.
        main.findViewById<View>(R.id.ll_three).performClick()
        shadowOf(getMainLooper()).idle()
        // single() fails unless exactly one SettingFragment is attached.
        return main.supportFragmentManager.fragments.single { it is SettingFragment }.requireView()
    }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    private fun started() = shadowOf(host).nextStartedActivity

    /**
     * The toast count is taken before waiting, so an earlier toast with the same text cannot
     * satisfy the check.
     */
    private fun awaitToast(text: String) {
        val before = ShadowToast.shownToastCount()
        idleUntil(text) { ShadowToast.shownToastCount() > before }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    /**
     * The version JSON served for version_message_info, with mustUpdate set to "0".
     */
    private fun version(id: String) =
        """{"versionId":"$id","versionBody":"修复问题","downloadUrl":"http://127.0.0.1:18686/app.apk","mustUpdate":"0"}"""

    @Test fun versionShowsAndSwitchPersists() {
        val view = settings()
        // The label shows the app version, 1.0.0, with a "V " prefix.
        assertEquals("V 1.0.0", view.findViewById<TextView>(R.id.tv_version).text)
        assertFalse(view.findViewById<View>(R.id.iv_check).isSelected)
        view.click(R.id.iv_check)
        assertTrue(JGQAC.getInstance().isChecked())
        // A second main screen reads the stored switch state, which proves the change persisted.
        assertTrue(settings(main()).findViewById<View>(R.id.iv_check).isSelected)
    }

    @Test fun checkUpdate() {
        val view = settings()
        val server = AppServer(18686).config("version_message_info", version("1.0.1")).start()
        try {
            view.click(R.id.rl_update1)
            idleUntil("the update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
            // The served 1.0.1 is newer than the installed 1.0.0, so the update dialog appears.
            assertEquals("发现新版本 V1.0.1", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_version).text)
            // Serving the installed version makes the same button show the up-to-date toast
            // instead.
            server.config("version_message_info", version("1.0.0"))
            view.click(R.id.rl_update1)
            awaitToast("您已是最新版本")
        } finally {
            server.stop()
        }
        // With the server stopped, the check still ends in the same toast.
        view.click(R.id.rl_update1)
        awaitToast("您已是最新版本")
    }

    @Test fun rowsOpenTheirPages() {
        val view = settings()
        view.click(R.id.rl_gywm)
        // The intent started from the row is used to build the About page, which shows the same
        // version label.
        val about = Robolectric.buildActivity(AboutZZWJUsActivity::class.java, started()).setup().get()
        assertEquals("V 1.0.0", about.findViewById<TextView>(R.id.tv_version).text)
        for ((row, page) in listOf(R.id.rl_ys to ("privacy_agreement" to "隐私政策"),
                R.id.rl_sdk to ("sdk_list_agreement" to "第三方SDK列表"), R.id.rl_detailed to ("info_list_agreement" to "个人信息收集清单"))) {
            view.click(row)
            val intent = started()
            assertEquals(WFXAActivity3::class.java.name, intent.component!!.className)
            assertEquals(page, intent.getStringExtra("url") to intent.getStringExtra("title"))
        }
    }

    @Test fun feedbackChecksAndSends() {
        settings().click(R.id.rl_yjfk)
        val page = Robolectric.buildActivity(FeedbackZZWJActivity::class.java, started()).setup().get()
        val server = AppServer(18686).start()
        try {
            // A blank content and a malformed number are each rejected with their own toast. The
            // toast is read without idling, so validation runs synchronously.
            for ((content, contact, toast) in listOf(Triple(" ", "13800000000", "请输入反馈内容"), Triple("好用", "12345", "请输入正确的手机号"))) {
                page.findViewById<EditText>(R.id.et_content).setText(content)
                page.findViewById<EditText>(R.id.et_contact).setText(contact)
                page.findViewById<View>(R.id.tv_submit).performClick()
                assertEquals(toast, ShadowToast.getTextOfLatestToast())
            }
            page.findViewById<EditText>(R.id.et_contact).setText("13800000000")
            page.findViewById<View>(R.id.tv_submit).performClick()
            // The page finishes once sending is done.
            idleUntil("the feedback to be sent") { page.isFinishing }
            // single() fails unless exactly one feedback reached the server.
            val sent = server.feedbacks.single()
            // The JSON body carries the content, the contact number, the device id and the app
            // version.
            assertEquals(listOf("好用", "13800000000", DeviceIdUtils.getUdid(), "1.0.0"),
                listOf("content", "contactInformation", "deviceId", "appVersion").map { sent.get(it).asString })
        } finally {
            server.stop()
        }
    }

    @Test fun accountCenterRevokesConsentAndExits() {
        AppConfig.setAgreePrivacy(true)
        JGQAC.getInstance().setChecked(true)
        // An extra open activity lets the test check that revoking finishes every activity, not
        // just the main screen.
        val about = Robolectric.buildActivity(AboutZZWJUsActivity::class.java).setup().get()
        settings().click(R.id.rl_account_unregist)
        // The first dialog's confirm leads on to the RevokeAgreementDialog.
        ShadowDialog.getLatestDialog().click(R.id.tv_sure)
        val revoke = ShadowDialog.getLatestDialog()
        assertTrue(revoke is RevokeAgreementDialog)
        revoke.click(R.id.tv_sure)
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // Consent is still on when the toast appears and is cleared only after the 3 s delay runs,
        // along with the JGQAC switch.
        assertTrue(AppConfig.isAgreePrivacy())
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(AppConfig.isAgreePrivacy())
        assertFalse(JGQAC.getInstance().isChecked())
        assertTrue(about.isFinishing && host.isFinishing)
    }
}
