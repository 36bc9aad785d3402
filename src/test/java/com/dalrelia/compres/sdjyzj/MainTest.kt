/*
 * Robolectric tests of the main app flows: the consent dialog on the splash screen, bottom-tab
 * switching and the double back press to exit, the home tiles behind the all-files-access gate,
 * the permission tip screen, and the record tab's archive list. Activities are built through
 * setup(). Started intents are read back from each activity's shadow. Each tap idles the main
 * looper, so posted work has finished before the next assertion. Consent given on one splash
 * launch carries over to later launches in the same test.
 */
package com.dalrelia.compres.sdjyzj

import android.app.AppOpsManager
import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.common.ui.dialog.AgreementDialog
import com.app.filemanager.core.dialog.LoadingDialog
import com.dalrelia.compres.sdjyzj.adapter.HomeRecordAdapter
import com.dalrelia.compres.sdjyzj.bean.ZipRefushData
import com.dalrelia.compres.sdjyzj.fileutils.CompressMannager
import com.dalrelia.compres.sdjyzj.ui.MainZZWJActivity
import com.dalrelia.compres.sdjyzj.ui.SplashZZWJActivity
import com.dalrelia.compres.sdjyzj.ui.gszh.LaserPhotoFormatListActivity
import com.dalrelia.compres.sdjyzj.ui.home.DocumentsClassifyFXActivity
import com.dalrelia.compres.sdjyzj.ui.home.DocumentsFXActivity
import com.dalrelia.compres.sdjyzj.ui.home.FileZZWJActivity
import com.dalrelia.compres.sdjyzj.ui.home.HomeFragmentZZWJ
import com.dalrelia.compres.sdjyzj.ui.home.PermissTipActivity
import com.dalrelia.compres.sdjyzj.ui.home.RecordFragmentZZWJ
import com.dalrelia.compres.sdjyzj.ui.mine.SettingFragment
import com.dalrelia.compres.sdjyzj.ui.wb.WFXAActivity3
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class MainTest : AppTest() {
    /**
     * setup() drives the activity through create, start, resume and visible, so views and
     * fragments exist when get() returns.
     */
    private fun splash() = Robolectric.buildActivity(SplashZZWJActivity::class.java).setup().get()
    private fun main() = Robolectric.buildActivity(MainZZWJActivity::class.java).setup().get()
    /**
     * nextStartedActivity removes the intent it returns and gives null when none is queued, so
     * each call consumes one start.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity
    /**
     * Idling after the click runs fragment transactions and other work posted by the click handler
     * before the caller checks state.
     */
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }
    /**
     * single() fails when zero or more than one fragment is visible, so this also proves the
     * previous tab was hidden.
     */
    private inline fun <reified T : Fragment> MainZZWJActivity.shown() =
        supportFragmentManager.fragments.single { it.isVisible }.also { assertTrue(it is T) }

    /**
     * A refusal is not remembered, so the second launch asks again. Agreeing is remembered, so the
     * third launch goes straight to the main screen.
     */
    @Test fun firstStartAsksForConsentOnce() {
        val refused = splash()
        (ShadowDialog.getLatestDialog() as AgreementDialog).findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(refused.isFinishing)

        val first = splash()
        val dialog = ShadowDialog.getLatestDialog() as AgreementDialog
        val text = dialog.findViewById<TextView>(R.id.tv_agreement).text as Spanned
        // The first clickable span in the agreement text is expected to open the privacy page,
        // with "privacy_agreement" as its url extra.
        text.getSpans(0, text.length, ClickableSpan::class.java)[0].onClick(dialog.findViewById(R.id.tv_agreement))
        val page = first.started()
        assertEquals(WFXAActivity3::class.java.name, page.component!!.className)
        assertEquals("privacy_agreement", page.getStringExtra("url"))
        dialog.findViewById<View>(R.id.iv_agree).performClick()
        assertEquals(MainZZWJActivity::class.java.name, first.started().component!!.className)
        assertTrue(first.isFinishing)

        val next = splash()
        // The latest dialog is still the one from the previous launch, which proves this launch
        // created no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(MainZZWJActivity::class.java.name, next.started().component!!.className)
    }

    @Test fun tabsSwitchAndBackTwiceLeaves() {
        // recreated with saved state (a rotation), the restored fragments are the ones that are shown and hidden
        val main = Robolectric.buildActivity(MainZZWJActivity::class.java).setup().apply { get().tap(R.id.ll_three); recreate() }.get()
        // Settings was the selected tab before recreate(), but the recreated screen still shows
        // the home fragment.
        main.shown<HomeFragmentZZWJ>()
        main.tap(R.id.ll_two)
        main.shown<RecordFragmentZZWJ>()
        // The selected tab's label takes tab_selected_color_zzwj.
        assertEquals(main.getColor(R.color.tab_selected_color_zzwj), main.findViewById<TextView>(R.id.tv_two).currentTextColor)
        main.tap(R.id.ll_three)
        main.shown<SettingFragment>()
        main.tap(R.id.ll_one)
        main.shown<HomeFragmentZZWJ>()
        // The first back press only shows the toast and keeps the screen. The second, with no
        // clock advance in between, finishes it.
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test fun homeTilesOpenTheirScreensBehindTheGate() {
        // Passing MODE_ALLOWED to allFilesAccess lets every gated tile start its screen at once,
        // with no dialog.
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val main = main()
        val tiles = listOf(
            R.id.im_fun_decompression to DocumentsClassifyFXActivity::class.java, R.id.icon_fun_zip to DocumentsClassifyFXActivity::class.java,
            R.id.im_fun_photo to FileZZWJActivity::class.java, R.id.im_fun_document to DocumentsFXActivity::class.java,
            R.id.icon_fun_gszh to LaserPhotoFormatListActivity::class.java, R.id.icon_fun_ypys to FileZZWJActivity::class.java)
        // These values pair by index with tiles, e.g. im_fun_photo goes to FileZZWJActivity with
        // 3. null marks tiles whose intent has no such key.
        val extras = listOf(6, 6, 3, null, null, 1)
        for ((tile, extra) in tiles.zip(extras)) {
            main.tap(tile.first)
            val started = main.started()
            assertEquals(tile.second.name, started.component!!.className)
            // file_type is read first and mediaType is the fallback. A missing bundle or key
            // yields null.
            assertEquals(extra, started.extras?.let { it.get("file_type") ?: it.get("mediaType") })
        }
        main.tap(R.id.tv_file_management)
        // With access granted, file management opens the system content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, main.started().action)
        main.tap(R.id.ll_beian)
        assertEquals("备案", main.started().getStringExtra("title"))
    }

    @Test fun withoutPermissionTheGateAsksAndFileManagementExplains() {
        // With MODE_ERRORED, file management goes to the tip screen instead. A gated tile shows
        // the LoadingDialog prompt and starts nothing.
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        val main = main()
        main.tap(R.id.tv_file_management)
        assertEquals(PermissTipActivity::class.java.name, main.started().component!!.className)
        main.tap(R.id.im_fun_document)
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
        // started() returns null here because no intent was recorded.
        assertEquals(null, main.started())
    }

    @Test fun permissionTipAsksThenStartsThePicker() {
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        val tip = Robolectric.buildActivity(PermissTipActivity::class.java).setup().get()
        val hint = tip.findViewById<View>(R.id.tv_tip)
        // idleFor advances the clock and runs due tasks. The hint is visible after 1 s and gone by
        // 5 s in total.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(View.VISIBLE, hint.visibility)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertEquals(View.GONE, hint.visibility)
        tip.tap(R.id.tv_open)
        // Confirming the dialog requests the settings screen for a result with request code 1001.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        val settings = shadowOf(tip).nextStartedActivityForResult
        assertEquals(1001, settings.requestCode)
        // Access is switched on before the result is delivered, so the recheck that follows the
        // result sees it granted and opens the picker.
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(tip).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertEquals(Intent.ACTION_GET_CONTENT, tip.started().action)
        assertTrue(tip.isFinishing)
    }

    @Test fun recordListsArchivesAndExtractedFoldersNewestFirst() {
        val source = File(org.robolectric.RuntimeEnvironment.getApplication().filesDir, "note.txt").apply { writeText("note") }
        // The tag keeps names unique in the shared compress directory. names() filters on it, so
        // files from other runs are ignored.
        val tag = System.nanoTime().toString()
        val older = File(CompressMannager.getCompressDir(), "old$tag.zip")
        CompressMannager.compress(listOf(source.path), older.path, CompressMannager.CompressFormat.ZIP, null)
        // Backdating by 60 s puts the older archive after the newer one in the newest-first order.
        older.setLastModified(System.currentTimeMillis() - 60_000)
        val main = main()
        main.tap(R.id.ll_two)
        val list = main.findViewById<RecyclerView>(R.id.rv_record)
        // names() reads the adapter on every call, so it always reflects the latest reload.
        fun names() = (list.adapter as HomeRecordAdapter).data.map { it.name }.filter { tag in it }
        assertEquals(listOf("old$tag.zip"), names())

        val newer = File(CompressMannager.getCompressDir(), "new$tag.7z")
        CompressMannager.compress(listOf(source.path), newer.path, CompressMannager.CompressFormat.SEVEN_ZIP, null)
        // The assertion right after the post needs the record list to reload before post()
        // returns.
        EventBus.getDefault().post(ZipRefushData(0))
        assertEquals(listOf("new$tag.7z", "old$tag.zip"), names())

        CompressMannager.decompress(listOf(newer.path), CompressMannager.getDecompressDir() + "out$tag", null)
        // The decompress tab lists extracted folders instead of archives. The folder created here
        // is not removed afterwards.
        main.tap(R.id.tv_tab_decompress)
        assertEquals(listOf("out$tag"), names())
        older.delete()
        newer.delete()
    }
}
