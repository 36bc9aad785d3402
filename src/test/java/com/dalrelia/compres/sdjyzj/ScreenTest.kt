/*
 * Base class for the list-screen tests. It puts files into the external storage root and opens a
 * screen with an optional int extra, waiting until ll_content is visible. It taps views with a
 * main-looper idle after each tap and reads row file names from the screen's BaseQuickAdapter. It
 * also drives the shared dialog flows: format picker and result, delete confirmation, rename, and
 * share. The dialog helpers assume the latest dialog is the one the previous tap opened. Every
 * opened controller is recorded and torn down after each test.
 */
package com.dalrelia.compres.sdjyzj

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.compress.module.common.files.AudioItem
import app.compress.module.common.files.DocumentItem
import app.compress.module.common.files.VideoItem
import app.dialog.popup.sheet.compress.RenameDialog
import com.app.filemanager.core.dialog.FileDeleteDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalrelia.compres.sdjyzj.R.id.*
import com.dalrelia.compres.sdjyzj.dialog.DeleteSuccessDialog
import com.dalrelia.compres.sdjyzj.dialog.CompressFormatDialog
import com.dalrelia.compres.sdjyzj.fileutils.CompressMannager
import org.junit.After
import org.junit.Assert.*
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipFile

/** Drives the list screens on files put on the device's storage. */
abstract class ScreenTest : AppTest() {
    protected val root: File get() = Environment.getExternalStorageDirectory()
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Pausing, stopping and destroying each recorded controller keeps screens from one test out of
     * the next.
     */
    @After fun close() = opened.forEach { it.pause().stop().destroy() }

    /** A file on storage with its text, modified at the given second. */
    protected fun put(name: String, at: Long = 1, text: String = name) =
        File(root, name).apply { writeText(text); setLastModified(at * 1000) }

    /**
     * A null extra leaves the intent without extras.
     */
    protected fun <T : Activity> open(cls: Class<T>, extra: Pair<String, Int>? = null): T {
        val intent = Intent().apply { extra?.let { putExtra(it.first, it.second) } }
        val screen = Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()
        // The screen counts as loaded only once the content container is visible.
        idleUntil("the list") { screen.findViewById<View>(ll_content).visibility == View.VISIBLE }
        return screen
    }

    protected val Activity.list get() = findViewById<RecyclerView>(recycler_view)
    protected val Activity.adapter get() = list.adapter as BaseQuickAdapter<*, *>
    protected val Activity.names
        get() = adapter.data.joinToString(" ") { File((it as? DocumentItem)?.path ?: (it as? AudioItem)?.path ?: (it as VideoItem).path).name }
    protected fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * An id of 0 taps the view itself instead of a child.
     */
    protected fun View.tap(id: Int = 0) { (if (id == 0) this else findViewById<View>(id)).performClick(); idle() }
    /**
     * Searching from the decor view finds ids inside fragments and the title bar too.
     */
    protected fun Activity.tap(id: Int) = window.decorView.tap(id)
    /**
     * The index is offset by the header count and scrolled into view so a holder is bound. The !!
     * fails if the row was not laid out.
     */
    protected fun Activity.row(i: Int): View {
        val position = i + adapter.headerLayoutCount
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
    protected fun latest(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    protected fun tapDialog(id: Int) = latest().window!!.decorView.tap(id)

    /** Waits for the compress/extract result, reads it and closes it. */
    protected fun result(): String {
        // Waits until a showing result dialog is the latest one, then returns its status text and
        // closes it with tv_action.
        idleUntil("the result") { ShadowDialog.getLatestDialog().let { it is app.dialog.popup.sheet.compress.CompressResultDialog && it.isShowing } }
        return latest().findViewById<TextView>(tv_compress_starus).text.toString().also { tapDialog(tv_action) }
    }

    /** In the open format picker: picks ZIP (1) or 7z, names the archive; returns its entries. */
    protected fun compressAs(format: Int): Set<String> {
        assertTrue(latest() is CompressFormatDialog)
        tapDialog(if (format == 1) tv_format_zip else tv_format_7z)
        val name = "files-" + System.nanoTime()
        latest().findViewById<EditText>(et_content).setText(name)
        tapDialog(tv_sure)
        assertEquals("压缩成功", result())
        val archive = File(CompressMannager.getCompressDir(), name + if (format == 1) ".zip" else ".7z")
        assertTrue(archive.exists())
        val entries = if (format == 1) ZipFile(archive).use { z -> z.entries().toList().map { it.name }.toSet() } else setOf()
        archive.delete()
        return entries
    }

    protected fun confirmDelete() {
        assertTrue(latest() is FileDeleteDialog)
        tapDialog(tv_sure)
        // A confirmed delete must be followed by the success dialog.
        assertTrue(latest() is DeleteSuccessDialog)
    }

    /**
     * The row menu of rows 0..2 named a, b, c: rename a (the row's nameId then shows `shown`),
     * compress b, open the rename again (still titled 重命名), delete c, share the renamed a.
     */
    protected fun rowMenu(screen: Activity, ext: String, nameId: Int, shown: String, openMenu: (Int) -> Unit) {
        openMenu(0)
        tapDialog(tv_rename)
        assertTrue(latest() is RenameDialog)
        latest().findViewById<EditText>(et_content).setText("renamed")
        tapDialog(tv_sure)
        assertTrue(File(root, "renamed$ext").exists())
        assertEquals(shown, screen.row(0).findViewById<TextView>(nameId).text)
        openMenu(1)
        tapDialog(tv_zip)
        // Format 2 picks 7z, so only the archive's existence and the success result are checked.
        compressAs(2)
        openMenu(0)
        tapDialog(tv_rename)
        assertEquals("重命名 请输入文件名", latest().findViewById<TextView>(tv_title).text.toString() + " " + latest().findViewById<EditText>(et_content).hint)
        tapDialog(tv_cancel)
        openMenu(2)
        tapDialog(tv_delete)
        confirmDelete()
        assertFalse(File(root, "c$ext").exists())
        // This order holds when the caller has sorted rows by name.
        assertEquals("renamed$ext b$ext", screen.names)
        openMenu(0)
        tapDialog(tv_share)
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent. Its stream URI ends with the renamed file name.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("renamed$ext", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }
}
