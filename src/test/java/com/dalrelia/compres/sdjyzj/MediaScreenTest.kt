/*
 * Tests the media list screen FileZZWJActivity for the mediaType extras 1, 2 and 3, which bring up
 * the audio, video and photo lists by their expected titles. The tests cover counts and empty
 * views, sorting, selection, compressing, deleting and the per-row menu. Files are put on storage
 * and screens are opened through the ScreenTest helpers. Each test starts from whatever is already
 * in the storage root, so tests that reuse names clear it first.
 */
package com.dalrelia.compres.sdjyzj

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.compress.module.common.files.AudioItem
import app.dialog.popup.sheet.compress.FileOperationDialog
import com.dalrelia.compres.sdjyzj.R.id.*
import com.dalrelia.compres.sdjyzj.ui.home.FileZZWJActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class MediaScreenTest : ScreenTest() {
    private fun openMedia(type: Int) = open(FileZZWJActivity::class.java, "mediaType" to type)
    /**
     * Sorting the names makes the check independent of the default order, e.g. "c.png b.jpg"
     * becomes "b.jpg c.png".
     */
    private val Activity.sortedNames get() = names.split(" ").sorted().joinToString(" ")

    @Test fun audioPhotoAndVideoListsWithCountAndEmptyViews() {
        // e.doc matches no media type, so it appears in none of the three lists.
        listOf("a.mp3", "b.jpg", "c.png", "d.mp4", "e.doc").forEach { put(it) }
        for ((type, expected) in listOf(1 to "音频 所有音频 1 a.mp3", 3 to "图片 所有图片 2 b.jpg c.png", 2 to "视频 所有视频 1 d.mp4")) {
            val screen = openMedia(type)
            assertEquals(expected, "${screen.text(tv_title)} ${screen.text(tv_number)} ${screen.sortedNames}")
            assertEquals(View.VISIBLE, screen.findViewById<View>(ll_bottom_info).visibility)
        }
        // Once storage is emptied, each type shows its own empty text and drawable, and the bottom
        // bar is hidden.
        root.listFiles()!!.forEach { it.delete() }
        for ((type, empty) in listOf(1 to ("暂无音频" to R.drawable.icon_ippsur), 2 to ("暂无视频" to R.drawable.icon_harfzx), 3 to ("暂无图片" to R.drawable.icon_egvfp))) {
            val screen = openMedia(type)
            val view = screen.adapter.emptyLayout!!
            // createdFromResId identifies which drawable resource the empty image was loaded from.
            assertEquals(empty, view.findViewById<TextView>(tv_des).text to shadowOf(view.findViewById<ImageView>(im_empty).drawable).createdFromResId)
            assertEquals(View.GONE, screen.findViewById<View>(ll_bottom_info).visibility)
        }
    }

    @Test fun sortsAndSelects() {
        // Times are 1, 2 and 3 s and sizes follow the text length (b=2, a=1, c=3 bytes). That
        // gives name order a,b,c, size descending c,b,a, and time descending c,a,b.
        put("b.mp3", 1, "bb"); put("a.mp3", 2, "a"); put("c.mp3", 3, "ccc")
        val screen = openMedia(1)
        for ((option, order) in listOf(tv_sort_first to "按名称 a.mp3 b.mp3 c.mp3", tv_sort_second to "按大小 c.mp3 b.mp3 a.mp3", tv_sort_third to "按时间 c.mp3 a.mp3 b.mp3")) {
            screen.tap(tv_sort)
            // The option's label is read before tapping it, because the tap closes the dialog.
            val label = latest().findViewById<TextView>(option).text
            tapDialog(option)
            assertEquals(order, "$label ${screen.names}")
        }
        // The items are captured in the last sort order (time): c, a, b.
        val items = screen.adapter.data.map { it as AudioItem }
        // Entering edit mode selects every row, so the state label offers to deselect all.
        screen.tap(tv_edit)
        assertEquals("取消全选", screen.text(tv_state))
        // Row 1 is a.mp3 in time order. Unselecting it gives [true, false, true] and switches the
        // label back to select-all.
        screen.row(1).tap(item_choose)
        assertEquals(listOf(true, false, true), items.map { it.isSelected })
        assertEquals("全选", screen.text(tv_state))
        screen.tap(ll_select)
        assertTrue(items.all { it.isSelected })
        screen.tap(ll_select)
        assertTrue(items.none { it.isSelected })
        screen.tap(tv_sort)
        assertEquals(View.VISIBLE, screen.findViewById<View>(tv_edit).visibility)
    }

    @Test fun compressSelectedVideos() {
        put("a.mp4"); put("b.mp4")
        val screen = openMedia(2)
        screen.tap(tv_bottom_zip)
        // Without a selection the zip button only shows a toast. Entering edit mode selects both
        // files, so the next tap opens the format picker.
        assertEquals("请选择压缩视频", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        screen.tap(tv_edit)
        screen.tap(tv_bottom_zip)
        assertEquals(setOf("a.mp4", "b.mp4"), compressAs(1))
    }

    @Test fun deleteSelectedPhotos() {
        put("a.jpg"); put("b.png")
        val screen = openMedia(3)
        screen.tap(tv_edit)
        screen.tap(tv_bottom_delete)
        confirmDelete()
        // Deleting every selected photo brings the count to 0 and leaves the storage root empty.
        assertEquals("所有图片 0", screen.text(tv_number))
        assertEquals(listOf<String>(), root.list()!!.toList())
    }

    @Test fun rowMenuOfAudioAndPhotos() {
        for ((type, ext) in listOf(1 to ".mp3", 3 to ".jpg")) {
            // The storage root is shared between the two passes, so it is cleared before each
            // type's files are put.
            root.listFiles()!!.forEach { it.delete() }
            put("a$ext"); put("b$ext"); put("c$ext")
            val screen = openMedia(type)
            screen.tap(tv_sort)
            // Sorting by name makes rows 0..2 hold a, b and c, as rowMenu requires. The name text
            // id is item_name_audio for photos too.
            tapDialog(tv_sort_first)
            rowMenu(screen, ext, item_name_audio, "renamed") { screen.row(it).tap(item_done); assertTrue(latest() is FileOperationDialog) }
        }
    }
}
