/*
 * Drives the app's dialogs and two small screens on a Robolectric activity, one test per dialog or
 * screen. Each test builds the dialog, wires its listener into a local variable and clicks views
 * by id. It then checks the shown text, the latest toast, the started intent or the value the
 * listener received. Background work is awaited through idleUntil with a condition on the latest
 * dialog, and resultDialog finds the dialog that reports a compress or extract outcome. Only the
 * first test registers with the default EventBus, so the events list is filled only there.
 */
package com.dalrelia.compres.sdjyzj

import android.app.Activity
import android.app.Dialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.core.feature.common.ui.dialog.format.FormatChooseDialog
import app.core.ui.common.dialog.input.confirm.InputDialog
import app.dialog.popup.sheet.compress.CompressProgressDialog
import app.dialog.popup.sheet.compress.QuickUnzipDialog
import app.dialog.popup.sheet.compress.CompressResultDialog
import app.dialog.popup.sheet.compress.RenameDialog
import app.dialog.popup.sheet.compress.RevokeAgreementDialog
import app.dialog.popup.sheet.compress.FileOperationDialog
import app.shared.core.common.ui.dialog.AgreementDialog
import appcore.common.support.support.utils.SpUtils
import com.dalrelia.compres.sdjyzj.bean.ZipRefushData
import com.dalrelia.compres.sdjyzj.fileutils.CompressMannager
import com.dalrelia.compres.sdjyzj.ui.ProgressDialogFXFragment
import com.dalrelia.compres.sdjyzj.ui.wb.WFXAActivity3
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class DialogsTest : AppTest() {
    /**
     * Built lazily, once per test instance; JUnit makes a fresh instance for each test, so every
     * test gets its own activity that has been set up.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * Filled by onRefresh while this object is registered with the EventBus; the retry test reads
     * it to count refresh posts.
     */
    private val events = mutableListOf<ZipRefushData>()

    /**
     * EventBus finds this method by the Subscribe annotation and its ZipRefushData parameter, so
     * it must stay public and keep that parameter type.
     */
    @Subscribe fun onRefresh(event: ZipRefushData) { events += event }

    /**
     * Generic lookup, so callers name the view type they expect, as in view<EditText>(...); the
     * type is only checked where the value is used.
     */
    private fun <T : View> Dialog.view(id: Int): T = findViewById(id)
    private fun Dialog.click(id: Int) = view<View>(id).performClick()
    private fun Dialog.text(id: Int) = view<TextView>(id).text.toString()
    /**
     * Null when no toast has been shown since the last ShadowToast reset, which the input-dialog
     * test relies on.
     */
    private fun latestToast() = ShadowToast.getTextOfLatestToast()

    /**
     * Hands idleUntil a condition that holds once the latest dialog is a showing
     * CompressResultDialog other than after. On a retry the old result dialog stays the latest one
     * until the new one appears, so without the identity check this would return the old dialog at
     * once.
     */
    private fun resultDialog(after: Dialog?): CompressResultDialog {
        idleUntil("the result dialog") { ShadowDialog.getLatestDialog().let { it is CompressResultDialog && it !== after && it.isShowing } }
        return ShadowDialog.getLatestDialog() as CompressResultDialog
    }

    /**
     * Compresses a file that does not exist yet, so the first result reports failure. Writing the
     * file and tapping the action on that result retries the job, posts exactly one event equal to
     * ZipRefushData(0), and shows a second result with the success text and icon.
     */
    @Test fun compressShowsResultAndRetriesAFailure() {
        EventBus.getDefault().register(this)
        val archives = File(CompressMannager.getCompressDir())
        // Names already in the archive directory, so the cleanup at the end deletes only archives
        // this run added; orEmpty covers a directory that lists as null.
        val before = archives.list().orEmpty().toSet()
        val source = File(activity.filesDir, "notes.txt")
        // With these arguments the dialog compresses, as the result text shows; the source has not
        // been written yet, which forces the failure branch.
        CompressProgressDialog(activity, listOf(source.path), "", 2, 2, "", "notes").show()
        val failed = resultDialog(null)
        assertEquals("压缩失败", failed.text(R.id.tv_compress_starus))
        source.writeText("some notes")
        // The action button on a failed result runs the same job again; the source now exists, so
        // this run succeeds.
        failed.click(R.id.tv_action)
        assertEquals(listOf(ZipRefushData(0)), events)
        val done = resultDialog(failed)
        assertEquals("压缩成功", done.text(R.id.tv_compress_starus))
        // createdFromResId ties the shown drawable to the resource it came from, so the icon is
        // checked by id rather than by pixels.
        assertEquals(R.mipmap.ic_compress_success, shadowOf(done.view<ImageView>(R.id.iv_compress_starus).drawable).createdFromResId)
        EventBus.getDefault().unregister(this)
        archives.listFiles().orEmpty().filter { it.name !in before }.forEach { it.delete() }
    }

    /**
     * Builds a real zip with CompressMannager, then extracts it to dest through the progress
     * dialog and checks the result text, the icon and the extracted content. A second extraction
     * of a missing archive must report failure in a new result dialog.
     */
    @Test fun extractionShowsItsResult() {
        val archive = File(activity.filesDir, "a.zip")
        CompressMannager.compress(listOf(File(activity.filesDir, "x.txt").apply { writeText("x") }.path), archive.path,
            CompressMannager.CompressFormat.ZIP, null)
        val dest = File(activity.filesDir, "out")
        CompressProgressDialog(activity, listOf(archive.path), "", 1, 1, dest.path).show()
        val done = resultDialog(null)
        assertEquals("解压成功", done.text(R.id.tv_compress_starus))
        assertEquals(R.mipmap.ic_unzip_success, shadowOf(done.view<ImageView>(R.id.iv_compress_starus).drawable).createdFromResId)
        assertEquals("x", File(dest, "x.txt").readText())
        // done is passed on below so resultDialog skips the success dialog, which is still the
        // latest one.
        CompressProgressDialog(activity, listOf(File(activity.filesDir, "gone.zip").path), "", 1, 1, dest.path).show()
        assertEquals("解压失败", resultDialog(done).text(R.id.tv_compress_starus))
    }

    /**
     * Confirming is refused with a toast until a destination is picked. The home option confirms
     * with an empty string, and the custom option calls the listener set by setListener.
     * setCustomPath rejects an empty path with a toast; a real path becomes the option's text and
     * is what confirming reports.
     */
    @Test fun extractDestinationSheet() {
        val sheet = QuickUnzipDialog(activity)
        var chosen: String? = null
        sheet.callback = object : QuickUnzipDialog.OnPathSelectListener { override fun onSelected(path: String) { chosen = path } }
        var asked = false
        sheet.setListener { asked = true }
        sheet.show()
        sheet.click(R.id.tv_action)
        assertEquals("请先选择解压路径", latestToast())
        sheet.click(R.id.rbExtractToHome)
        sheet.click(R.id.tv_action)
        assertEquals("", chosen)
        // Shown again because confirming the home choice closed the sheet.
        sheet.show()
        sheet.click(R.id.rbCustomPath)
        assertTrue(asked)
        sheet.setCustomPath("")
        assertEquals("暂不支持此路径", latestToast())
        // After the rejected empty path, the custom option is clicked again before a real path is
        // passed in.
        sheet.click(R.id.rbCustomPath)
        sheet.setCustomPath("/sdcard/out")
        assertEquals("/sdcard/out", sheet.text(R.id.rbCustomPath))
        sheet.click(R.id.tv_action)
        assertEquals("/sdcard/out", chosen)
    }

    /**
     * Blank names and names containing a slash each get their own toast, and the dialog stays
     * open. A valid name reaches the listener trimmed and closes the dialog. After showing the
     * dialog again, showKeyboard(2) leaves the title set to the compressed-file-name text.
     */
    @Test fun renameDialog() {
        val dialog = RenameDialog(activity)
        var confirmed: String? = null
        dialog.setConfirmListener(object : RenameDialog.OnConfirm { override fun onConfirm(name: String) { confirmed = name } })
        dialog.show()
        val input = dialog.view<EditText>(R.id.et_content)
        for ((text, toast) in listOf("  " to "请输入文件名", "a/b" to "文件名不合法")) {
            input.setText(text)
            dialog.click(R.id.tv_sure)
            assertEquals(toast, latestToast())
        }
        input.setText("  report ")
        dialog.click(R.id.tv_sure)
        assertEquals("report", confirmed)
        assertFalse(dialog.isShowing)
        dialog.show()
        dialog.showKeyboard(2)
        assertEquals("压缩文件名称", dialog.text(R.id.tv_title))
    }

    /**
     * For each title, the 40-character preset is cut to that title's limit: 30 for watermark, 8
     * for new folder and 25 for rename. A single space is then confirmed; the listener's last
     * value ends up as an empty string, so the blank entry reaches it trimmed.
     */
    @Test fun inputDialogLimitsAndEmptyInput() {
        var input: String? = "unset"
        for ((title, limit, emptyToast) in listOf(Triple("添加水印", 30, null), Triple("新建文件夹", 8, "文件夹名称不能为空"),
                Triple("重命名", 25, "文件名称不能为空"))) {
            // Cleared every round, so a null latest toast means this dialog showed none and no
            // earlier round's toast is still counted.
            ShadowToast.reset()
            val dialog = InputDialog(activity, title, "hint", "x".repeat(40))
            dialog.setOnClickListener(object : InputDialog.OnConfirmListener { override fun onConfirm(input0: String?) { input = input0 } })
            dialog.show()
            assertEquals(limit, dialog.text(R.id.tv_content).length)
            dialog.view<EditText>(R.id.tv_content).setText(" ")
            dialog.click(R.id.tv_confirm)
            assertEquals(emptyToast, latestToast())
            // True for the watermark title only: no toast goes with a closed dialog, and an
            // empty-name toast goes with one that stays open.
            assertEquals(emptyToast == null, !dialog.isShowing)
        }
        assertEquals("", input)
    }

    /**
     * Opened for a png source, the chooser hides the png option and refuses to confirm without a
     * choice. It reports the picked option in upper case ("WEBP") and closes.
     */
    @Test fun formatChooser() {
        val dialog = FormatChooseDialog(activity, "png")
        var picked: String? = null
        dialog.setListener(object : FormatChooseDialog.OnFormatSelectListener { override fun onFormatSelected(format: String) { picked = format } })
        dialog.show()
        assertEquals(View.GONE, dialog.view<View>(R.id.rb_png).visibility)
        dialog.click(R.id.tv_confirm)
        assertEquals("请选择转换格式", latestToast())
        dialog.click(R.id.rb_webp)
        dialog.click(R.id.tv_confirm)
        assertEquals("WEBP", picked)
        assertFalse(dialog.isShowing)
    }

    /**
     * Each of the four items closes the menu and reports its position, 1 to 4 in the order listed,
     * together with the selectedIndex set beforehand (7). updateZipText switches the zip item
     * between the extract and compress labels.
     */
    @Test fun rowMenu() {
        val menu = FileOperationDialog(activity)
        val reported = mutableListOf<Pair<Int, Int>>()
        menu.setSelectorListener(object : FileOperationDialog.OnSelectListener { override fun onSelect(index: Int, selectedIndex: Int) { reported += index to selectedIndex } })
        menu.selectedIndex = 7
        for (id in listOf(R.id.tv_rename, R.id.tv_zip, R.id.tv_delete, R.id.tv_share)) {
            // Shown again every round because each item click dismisses the menu.
            menu.show()
            menu.click(id)
            assertFalse(menu.isShowing)
        }
        assertEquals(listOf(1 to 7, 2 to 7, 3 to 7, 4 to 7), reported)
        menu.updateZipText(true)
        assertEquals("解压", menu.text(R.id.tv_zip))
        menu.updateZipText(false)
        assertEquals("压缩", menu.text(R.id.tv_zip))
    }

    /**
     * The agreement text carries clickable spans, and each one starts WFXAActivity3 with a url key
     * and title: privacy first, then the user agreement. Cancel and agree both reach the listener
     * in that order, the agreementDialogIsClick flag reads true, and the dialog is closed at the
     * end. The revoke dialog's text names the app, and its confirm button calls the listener.
     */
    @Test fun agreementAndRevokeDialogs() {
        val calls = mutableListOf<String>()
        AgreementDialog.show(activity, object : AgreementDialog.OnAgreementListener {
            override fun onCancel() { calls += "cancel" }
            override fun onAgree() { calls += "agree" }
        })
        val dialog = ShadowDialog.getLatestDialog() as AgreementDialog
        val links = (dialog.view<TextView>(R.id.tv_agreement).text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // zip pairs the spans, in the order getSpans returns them, with the expected url key and
        // title.
        for ((link, page) in links.zip(listOf("privacy_agreement" to "隐私协议", "user_agreement" to "用户协议"))) {
            link.onClick(dialog.view(R.id.tv_agreement))
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(WFXAActivity3::class.java.name, started.component!!.className)
            assertEquals(page, started.getStringExtra("url") to started.getStringExtra("title"))
        }
        assertTrue(SpUtils.getInstance(null).getBoolean("agreementDialogIsClick", false))
        dialog.click(R.id.tv_cancel)
        dialog.click(R.id.iv_agree)
        assertEquals(listOf("cancel", "agree"), calls)
        assertFalse(dialog.isShowing)

        val revoke = RevokeAgreementDialog(activity)
        var confirmed = false
        revoke.setConfirmListener(object : RevokeAgreementDialog.OnConfirm { override fun onConfirm() { confirmed = true } })
        revoke.show()
        assertTrue(revoke.text(R.id.tv_content).contains("如果您撤回对" + activity.getString(R.string.app_name) + "隐私政策"))
        revoke.click(R.id.tv_sure)
        assertTrue(confirmed)
    }

    /**
     * The web screen shows the title extra and loads server_url followed by "agreement/" and the
     * url extra; the key user_agreement gives server_url + "agreement/user_agreement". The back
     * arrow finishes the screen.
     */
    @Test fun webPageShowsTitleAndLoadsUrl() {
        val intent = android.content.Intent().putExtra("url", "user_agreement").putExtra("title", "用户协议")
        val page = Robolectric.buildActivity(WFXAActivity3::class.java, intent).setup().get()
        assertEquals("用户协议", page.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(page.getString(R.string.server_url) + "agreement/user_agreement",
            shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }

    /**
     * Without a messageResId the fragment shows the default loading text; with one it shows that
     * string. showNow commits at once, so requireView works on the next line, and dismiss frees
     * the "progress" tag for the next round.
     */
    @Test fun progressFragmentMessage() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        for ((res, text) in listOf(null to "加载中…", R.string.app_name to host.getString(R.string.app_name))) {
            val fragment = ProgressDialogFXFragment().apply { messageResId = res }
            fragment.showNow(host.supportFragmentManager, "progress")
            assertEquals(text, fragment.requireView().findViewById<TextView>(R.id.tvMessage).text)
            fragment.dismiss()
        }
    }
}
