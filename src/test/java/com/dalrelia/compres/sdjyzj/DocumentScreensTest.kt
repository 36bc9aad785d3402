/*
 * Drives the all-documents screen and the per-type document screen through ScreenTest helpers.
 * Files are created with put, screens opened with open and views tapped by id; the list is checked
 * through names and the adapter's items. The tests cover sorting from header cells and from the
 * sort dialog, select-all and edit mode, compressing and deleting the selection, and the row menu.
 * They also cover the six type tiles and extraction from the archive list.
 */
package com.dalrelia.compres.sdjyzj

import android.app.Activity
import android.content.Intent
import android.provider.DocumentsContract
import android.view.View
import app.compress.module.common.files.DocumentItem
import app.dialog.popup.sheet.compress.FileOperationDialog
import com.dalrelia.compres.sdjyzj.R.id.*
import com.dalrelia.compres.sdjyzj.bean.DocumentRefresh
import com.dalrelia.compres.sdjyzj.fileutils.CompressMannager
import com.dalrelia.compres.sdjyzj.ui.home.DocumentsClassifyFXActivity
import com.dalrelia.compres.sdjyzj.ui.home.DocumentsFXActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class DocumentScreensTest : ScreenTest() {
    /**
     * Reads the adapter's data as DocumentItem so tests can check each item's isSelected; the cast
     * is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val Activity.items get() = adapter.data as List<DocumentItem>

    /**
     * The expected orders line up with the put arguments. The active-time cell sorts by the second
     * argument descending (3, 2, 1 gives b, c, a), while the create-time cell and the second
     * option sort it ascending (a, c, b). The third option sorts by the length of the third
     * argument descending (ccc, aa, b gives c, a, b). The ll_sort cell and the first option sort
     * by name. song.mp3 never appears, so only documents are listed.
     */
    @Test fun allDocumentsAreListedSortedAndSelected() {
        put("a.doc", 1, "aa"); put("b.pdf", 3, "b"); put("c.txt", 2, "ccc"); put("song.mp3")
        val screen = open(DocumentsFXActivity::class.java)
        val header = screen.adapter.headerLayout!!
        for ((cell, order) in listOf(ll_active_time to "b.pdf c.txt a.doc", ll_create_time to "a.doc c.txt b.pdf", ll_sort to "a.doc b.pdf c.txt")) {
            header.tap(cell)
            assertEquals(order, screen.names)
        }
        for ((option, order) in listOf(tv_sort_third to "c.txt a.doc b.pdf", tv_sort_first to "a.doc b.pdf c.txt", tv_sort_second to "a.doc c.txt b.pdf")) {
            screen.tap(tv_sort)
            tapDialog(option)
            assertEquals(order, screen.names)
        }
        // The header's select-all cell toggles: the first tap selects every item, the second
        // clears them all.
        header.tap(ll_select_all)
        assertTrue(screen.items.all { it.isSelected })
        header.tap(ll_select_all)
        assertTrue(screen.items.none { it.isSelected })
        // Edit mode selects all items, relabels the state and sort views as deselect-all and
        // cancel, and shows each row's choose box. Tapping ll_select then clears the selection,
        // and the label returns to select-all.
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
        // Edit mode selected both files, so compressAs(1) reports both names.
        assertEquals(setOf("a.doc", "b.pdf"), compressAs(1))
    }

    @Test fun deleteSelectedDocuments() {
        put("a.doc"); put("b.pdf")
        val screen = open(DocumentsFXActivity::class.java)
        screen.tap(tv_edit)
        screen.tap(tv_bottom_delete)
        // After confirming, both the list and the root directory on disk are empty.
        confirmDelete()
        assertEquals("", screen.names)
        assertEquals(listOf<String>(), root.list()!!.toList())
    }

    @Test fun documentRowMenu() {
        put("a.pdf"); put("b.pdf"); put("c.pdf")
        val screen = open(DocumentsFXActivity::class.java)
        // Sorting by name first gives the rows a fixed order before rowMenu works on them.
        screen.adapter.headerLayout!!.tap(ll_sort)
        // On this screen a row's menu opens from its item_done view; the type screen below opens
        // it with a tap on the row itself.
        rowMenu(screen, ".pdf", item_name_document, "renamed.pdf") { screen.row(it).tap(item_done); assertTrue(latest() is FileOperationDialog) }
    }

    /**
     * Each of the six tiles starts DocumentsClassifyFXActivity for a result with request code 999
     * and file_type 1 to 6 in tile order. A RESULT_OK reply reloads the list, which then holds a
     * file put after the screen opened; posting DocumentRefresh on the EventBus reloads it again.
     */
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

    /**
     * file_type i + 1 picks DOC, XLS, PPT, PDF, TXT and ZIP in that order. Each screen shows its
     * label as the title, "所有" plus the label and a count of 1 in the header, and only its own
     * file, so xlsx counts as XLS and 7z as ZIP.
     */
    @Test fun eachTypeScreenListsItsDocuments() {
        val files = listOf("a.doc", "b.xlsx", "c.ppt", "d.pdf", "e.txt", "f.7z")
        files.forEach { put(it) }
        for ((i, label) in listOf("DOC", "XLS", "PPT", "PDF", "TXT", "ZIP").withIndex()) {
            val screen = open(DocumentsClassifyFXActivity::class.java, "file_type" to i + 1)
            assertEquals(listOf(label, "所有$label 1", files[i]), listOf(screen.text(tv_title), screen.text(tv_docu_title), screen.names))
        }
    }

    /**
     * Here the second option sorts by the second put argument descending (3, 2, 1 gives c, a, b),
     * unlike on the all-documents screen. The third option sorts by the third argument's length
     * descending (ccc, bb, a gives c, b, a). After re-sorting by name and the row-menu steps,
     * renamed.doc and b.doc remain. They are compressed and then deleted, leaving a count of 0 and
     * an empty root.
     */
    @Test fun typeScreenSortsCompressesDeletesAndHasARowMenu() {
        put("b.doc", 1, "bb"); put("a.doc", 2, "a"); put("c.doc", 3, "ccc")
        val screen = open(DocumentsClassifyFXActivity::class.java, "file_type" to 1)
        for ((option, order) in listOf(tv_sort_first to "a.doc b.doc c.doc", tv_sort_second to "c.doc a.doc b.doc", tv_sort_third to "c.doc b.doc a.doc")) {
            screen.tap(tv_sort)
            tapDialog(option)
            assertEquals(order, screen.names)
        }
        screen.tap(tv_sort)
        tapDialog(tv_sort_first)
        rowMenu(screen, ".doc", item_name_document, "renamed.doc") { screen.row(it).tap(); assertTrue(latest() is FileOperationDialog) }
        screen.tap(tv_edit)
        screen.tap(tv_bottom_zip)
        assertEquals(setOf("renamed.doc", "b.doc"), compressAs(1))
        screen.tap(tv_bottom_delete)
        confirmDelete()
        assertEquals("所有DOC 0", screen.text(tv_docu_title))
        assertEquals(listOf<String>(), root.list()!!.toList())
    }

    /**
     * The ZIP type screen labels its bottom button as extract and answers it with a toast until
     * files are selected. Extracting to home writes into getDecompressDir. The custom option
     * launches ACTION_OPEN_DOCUMENT_TREE with request 1003 and rejects a tree from the downloads
     * provider with a toast. It accepts the external-storage tree primary:out, which lands in
     * root/out.
     */
    @Test fun zipListExtractsToHomeAndToAChosenFolder() {
        val source = File(root, "x.txt").apply { writeText("x") }
        CompressMannager.compress(listOf(source.path), File(root, "pack.zip").path, CompressMannager.CompressFormat.ZIP, null)
        val screen = open(DocumentsClassifyFXActivity::class.java, "file_type" to 6)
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
