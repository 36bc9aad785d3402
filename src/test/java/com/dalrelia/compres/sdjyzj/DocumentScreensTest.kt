package com.dalrelia.compres.sdjyzj

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.compress.module.common.files.DocumentItem
import app.dialog.popup.sheet.compress.RenameDialog
import app.dialog.popup.sheet.compress.VideoItem
import com.app.filemanager.core.dialog.FileDeleteDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalrelia.compres.sdjyzj.R.id.*
import com.dalrelia.compres.sdjyzj.bean.DocumentRefresh
import com.dalrelia.compres.sdjyzj.dialog.DeleteSuccessDialog
import com.dalrelia.compres.sdjyzj.dialog.FileDialog
import com.dalrelia.compres.sdjyzj.fileutils.CompressMannager
import com.dalrelia.compres.sdjyzj.ui.home.DocumentsClassifyFXActivity
import com.dalrelia.compres.sdjyzj.ui.home.DocumentsFXActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipFile

class DocumentScreensTest : AppTest() {
    private val root: File get() = Environment.getExternalStorageDirectory()
    private val opened = mutableListOf<ActivityController<*>>()

    @After fun close() = opened.forEach { it.pause().stop().destroy() }

    /** A file on storage with its text, modified at the given second. */
    private fun put(name: String, at: Long = 1, text: String = name) =
        File(root, name).apply { writeText(text); setLastModified(at * 1000) }

    private fun <T : Activity> open(cls: Class<T>, type: Int? = null): T {
        val intent = Intent().apply { type?.let { putExtra("file_type", it) } }
        val screen = Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()
        idleUntil("the list") { screen.findViewById<View>(ll_content).visibility == View.VISIBLE }
        return screen
    }

    private val Activity.list get() = findViewById<RecyclerView>(recycler_view)
    @Suppress("UNCHECKED_CAST")
    private val Activity.items get() = (list.adapter as BaseQuickAdapter<DocumentItem, *>).data
    private val Activity.names get() = items.joinToString(" ") { File(it.path).name }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun View.tap(id: Int = 0) { (if (id == 0) this else findViewById<View>(id)).performClick(); idle() }
    private fun Activity.tap(id: Int) = window.decorView.tap(id)
    private fun Activity.row(i: Int): View {
        val position = i + (list.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
    private fun latest(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    private fun tapDialog(id: Int) = latest().window!!.decorView.tap(id)

    /** Waits for the compress/extract result, reads it and closes it. */
    private fun result(): String {
        idleUntil("the result") { ShadowDialog.getLatestDialog().let { it is app.dialog.popup.sheet.compress.DocumentItem && it.isShowing } }
        return latest().findViewById<TextView>(tv_compress_starus).text.toString().also { tapDialog(tv_action) }
    }

    /** In the open format picker: picks ZIP (1) or 7z, names the archive; returns its entries. */
    private fun compressAs(format: Int): Set<String> {
        assertTrue(latest() is FileDialog)
        tapDialog(if (format == 1) tv_format_zip else tv_format_7z)
        val name = "docs-" + System.nanoTime()
        latest().findViewById<EditText>(et_content).setText(name)
        tapDialog(tv_sure)
        assertEquals("压缩成功", result())
        val archive = File(CompressMannager.getCompressDir(), name + if (format == 1) ".zip" else ".7z")
        assertTrue(archive.exists())
        val entries = if (format == 1) ZipFile(archive).use { z -> z.entries().toList().map { it.name }.toSet() } else setOf()
        archive.delete()
        return entries
    }

    private fun confirmDelete() {
        assertTrue(latest() is FileDeleteDialog)
        tapDialog(tv_sure)
        assertTrue(latest() is DeleteSuccessDialog)
    }

    /** The row menu of rows 0..2 named a, b, c: rename a, compress b, delete c, share the renamed a. */
    private fun rowMenu(screen: Activity, openMenu: (Int) -> Unit, ext: String) {
        openMenu(0)
        tapDialog(tv_rename)
        assertTrue(latest() is RenameDialog)
        latest().findViewById<EditText>(et_content).setText("renamed")
        tapDialog(tv_sure)
        assertTrue(File(root, "renamed$ext").exists())
        assertEquals("renamed$ext", screen.row(0).findViewById<TextView>(item_name_document).text)
        openMenu(1)
        tapDialog(tv_zip)
        compressAs(2)
        openMenu(2)
        tapDialog(tv_delete)
        confirmDelete()
        assertFalse(File(root, "c$ext").exists())
        assertEquals("renamed$ext b$ext", screen.names)
        openMenu(0)
        tapDialog(tv_share)
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("renamed$ext", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test fun allDocumentsAreListedSortedAndSelected() {
        put("a.doc", 1); put("b.pdf", 3); put("c.txt", 2); put("song.mp3")
        val screen = open(DocumentsFXActivity::class.java)
        val header = (screen.list.adapter as BaseQuickAdapter<*, *>).headerLayout!!
        for ((cell, order) in listOf(ll_active_time to "b.pdf c.txt a.doc", ll_create_time to "a.doc c.txt b.pdf", ll_refresh to "a.doc b.pdf c.txt")) {
            header.tap(cell)
            assertEquals(order, screen.names)
        }
        screen.tap(tv_edit)
        assertTrue(screen.items.all { it.isSelected })
        assertEquals("取消全选" to "取消", screen.text(tv_state) to screen.text(tv_sort))
        assertEquals(View.VISIBLE, screen.row(0).findViewById<View>(item_choose).visibility)
        screen.tap(ll_select)
        assertTrue(screen.items.none { it.isSelected })
        assertEquals("全选", screen.text(tv_state))
    }

    @Test fun compressSelectedDocuments() {
        put("a.doc"); put("b.pdf")
        val screen = open(DocumentsFXActivity::class.java)
        screen.tap(tv_edit)
        screen.tap(tv_bottom_zip)
        assertEquals(setOf("a.doc", "b.pdf"), compressAs(1))
    }

    @Test fun deleteSelectedDocuments() {
        put("a.doc"); put("b.pdf")
        val screen = open(DocumentsFXActivity::class.java)
        screen.tap(tv_edit)
        screen.tap(tv_bottom_delete)
        confirmDelete()
        assertEquals("", screen.names)
        assertEquals(listOf<String>(), root.list()!!.toList())
    }

    @Test fun documentRowMenu() {
        put("a.pdf"); put("b.pdf"); put("c.pdf")
        val screen = open(DocumentsFXActivity::class.java)
        (screen.list.adapter as BaseQuickAdapter<*, *>).headerLayout!!.tap(ll_refresh)
        rowMenu(screen, { screen.row(it).tap(item_done); assertTrue(latest() is VideoItem) }, ".pdf")
    }

    @Test fun typeTilesOpenTheirListAndComingBackReloads() {
        val screen = open(DocumentsFXActivity::class.java)
        val tiles = listOf(ll_doc, ll_xls, ll_ppt, ll_pdf, ll_txt, ll_zip)
        val started = tiles.map { screen.tap(it); shadowOf(screen).nextStartedActivityForResult }
        assertEquals(List(6) { DocumentsClassifyFXActivity::class.java.name }, started.map { it.intent.component!!.className })
        assertEquals((1..6).map { it to 999 }, started.map { it.intent.getIntExtra("file_type", 0) to it.requestCode })
        put("new.doc")
        shadowOf(screen).receiveResult(started[0].intent, Activity.RESULT_OK, null)
        idleUntil("the reload") { screen.names == "new.doc" }
        put("more.txt")
        EventBus.getDefault().post(DocumentRefresh())
        idleUntil("the refresh") { screen.items.size == 2 }
    }

    @Test fun eachTypeScreenListsItsDocuments() {
        val files = listOf("a.doc", "b.xlsx", "c.ppt", "d.pdf", "e.txt", "f.7z")
        files.forEach { put(it) }
        for ((i, label) in listOf("DOC", "XLS", "PPT", "PDF", "TXT", "ZIP").withIndex()) {
            val screen = open(DocumentsClassifyFXActivity::class.java, i + 1)
            assertEquals(listOf(label, "所有$label 1", files[i]), listOf(screen.text(tv_title), screen.text(tv_docu_title), screen.names))
        }
    }

    @Test fun typeScreenSortsCompressesDeletesAndHasARowMenu() {
        put("b.doc", 1, "bb"); put("a.doc", 2, "a"); put("c.doc", 3, "ccc")
        val screen = open(DocumentsClassifyFXActivity::class.java, 1)
        for ((option, order) in listOf(tv_sort_name to "a.doc b.doc c.doc", tv_sort_time to "c.doc a.doc b.doc", tv_sort_size to "c.doc b.doc a.doc")) {
            screen.tap(tv_sort)
            tapDialog(option)
            assertEquals(order, screen.names)
        }
        screen.tap(tv_sort)
        tapDialog(tv_sort_name)
        rowMenu(screen, { screen.row(it).tap(); assertTrue(latest() is VideoItem) }, ".doc")
        screen.tap(tv_edit)
        screen.tap(tv_bottom_zip)
        assertEquals(setOf("renamed.doc", "b.doc"), compressAs(1))
        screen.tap(tv_bottom_delete)
        confirmDelete()
        assertEquals("所有DOC 0", screen.text(tv_docu_title))
        assertEquals(listOf<String>(), root.list()!!.toList())
    }

    @Test fun zipListExtractsToHomeAndToAChosenFolder() {
        val source = File(root, "x.txt").apply { writeText("x") }
        CompressMannager.compress(listOf(source.path), File(root, "pack.zip").path, CompressMannager.CompressFormat.ZIP, null)
        val screen = open(DocumentsClassifyFXActivity::class.java, 6)
        assertEquals("解压", screen.text(tv_bottom_zip))
        screen.tap(tv_bottom_zip)
        assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast())
        screen.tap(tv_edit)
        screen.tap(tv_bottom_zip)
        tapDialog(rbExtractToHome)
        tapDialog(tv_action)
        assertEquals("解压成功", result())
        assertEquals("x", File(CompressMannager.getDecompressDir(), "x.txt").readText())
        screen.tap(tv_bottom_zip)
        tapDialog(rbCustomPath)
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE to 1003, picker.intent.action to picker.requestCode)
        val elsewhere = DocumentsContract.buildTreeDocumentUri("com.android.providers.downloads.documents", "downloads")
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(elsewhere))
        assertEquals("暂不支持此路径", ShadowToast.getTextOfLatestToast())
        tapDialog(rbCustomPath)
        val folder = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:out")
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(folder))
        tapDialog(tv_action)
        assertEquals("解压成功", result())
        assertEquals("x", File(root, "out/x.txt").readText())
    }
}
