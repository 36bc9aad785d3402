/*
 * Robolectric tests of the list adapters. Each test binds sample items in a real RecyclerView laid
 * out at 1080x4000, then reads the row views back: texts, icon resource ids, done and choose
 * marks, and backgrounds. One activity is built lazily per test, and rows sets a fresh
 * RecyclerView as its content on each call. The expected strings pin down size formatting, such as
 * 1536 bytes as 1.50KB, and which marks show in and out of select mode.
 */
package com.dalrelia.compres.sdjyzj

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compress.module.common.files.*
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalrelia.compres.sdjyzj.R.id.*
import com.dalrelia.compres.sdjyzj.R.mipmap.*
import com.dalrelia.compres.sdjyzj.adapter.*
import com.dalrelia.compres.sdjyzj.bean.HomeRecordBean
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.TimeZone

class AdaptersTest : AppTest() {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * The theme is set before setup because AppCompatActivity refuses to create without an
     * AppCompat theme. Being lazy, the activity is built inside the test, after the runner has
     * started the application.
     */
    private val activity by lazy {
        Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
    }

    /** Binds the items through a laid-out RecyclerView and returns the row views. */
    private fun <T> rows(adapter: BaseQuickAdapter<T, *>, items: List<T>? = null): List<View> {
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // Passing no items rebinds the adapter's current data. This lets a test read the rows
        // again after changing a flag such as selectMode.
        items?.let { adapter.setList(it) }
        activity.setContentView(rv)
        // Exact measuring and layout make the RecyclerView create a holder for each visible item.
        // Without them, findViewHolderForAdapterPosition would return null and the !! would throw.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return adapter.data.indices.map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Joins two text views per row; for example, name "song" and size "1.50KB" give "song 1.50KB".
     */
    private fun List<View>.texts(a: Int, b: Int) = map { it.findViewById<TextView>(a).text.toString() + " " + it.findViewById<TextView>(b).text }
    private fun View.image(id: Int) = findViewById<ImageView>(id)
    /**
     * createdFromResId is the resource id Robolectric records for a drawable, so icons can be
     * compared with R.mipmap ids.
     */
    private fun List<View>.icons(id: Int) = map { shadowOf(it.image(id).drawable).createdFromResId }
    /** Per row: D if the done mark shows, C if the choose mark shows, + if that is selected. */
    private fun marks(rows: List<View>) = rows.joinToString("") {
        (if (it.image(item_done).isShown) "D" else "") + (if (it.image(item_choose).isShown) "C" else "") +
            (if (it.image(item_choose).isSelected) "+" else "")
    }

    @Test fun audioAndVideoRowsShowSizeAndSwapMarksInSelectMode() {
        val audio = ZZWJAudioAdapter()
        // 1536 bytes is 1.5 × 1024, shown as 1.50KB, while 10 bytes stays as 10B.
        var r = rows(audio, listOf(AudioItem("/a.mp3", "song", 1536, isSelected = true), AudioItem("/b.mp3", "b", 10)))
        assertEquals(listOf("song 1.50KB", "b 10B"), r.texts(item_name_audio, item_count_audio))
        // Outside select mode both rows show the done mark. The first row's choose mark is hidden
        // but still carries the selected state, which gives the "+".
        assertEquals("D+D", marks(r))
        audio.selectMode = true
        // Select mode swaps the done mark for the choose mark and keeps the first item's
        // selection.
        assertEquals("C+C", marks(rows(audio)))

        val video = ZZWJVideoPhotoAdapter().apply { selectMode = true }
        // 3L shl 20 is 3 × 1024² bytes, shown as 3.00MB, and 5L shl 30 is 5 × 1024³ bytes, shown
        // as 5.00GB.
        r = rows(video, listOf(VideoItem("/no.jpg", "pic", 3L shl 20, type = 1), VideoItem("/no.mp4", "clip", 5L shl 30, type = 2, isSelected = true)))
        assertEquals(listOf("pic 3.00MB", "clip 5.00GB"), r.texts(item_name_audio, item_count_audio))
        assertEquals(listOf(ic_type_image, ic_type_video), r.icons(item_img_video))
        // In select mode no done mark shows, and only the second item is selected.
        assertEquals("CC+", marks(r))
    }

    @Test fun documentRowsGetIconsSuffixSizeAndEdgeBackgrounds() {
        // Both document adapters must produce identical rows from the same items.
        for (adapter in listOf(ZZWJDocumentAdapter(activity), ZZWJDocumentClassifyAdapter(activity))) {
            // the suffix is the file's own, also in a folder whose name has a dot, and none for a name without one
            val items = listOf("a.pdf" to 5, "b.doc" to 3, "Phone.Backup/ferret_notes.txt" to 6, "Phone.Backup/notes" to 4).map { (file, t) ->
                val f = File(tmp.root, file).apply { parentFile!!.mkdirs(); writeText("x".repeat(t)) }
                // Each file's length in bytes is made equal to its type number t, and the item
                // name drops the extension.
                DocumentItem().apply { path = f.path; name = f.nameWithoutExtension; type = t }
            }
            items[1].isSelected = true
            val r = rows(adapter, items)
            // The name column shows the file's own suffix, even inside a folder with a dot in its
            // name, and no suffix for "notes".
            assertEquals(listOf("a.pdf 5", "b.doc 3", "ferret_notes.txt 6", "notes 4"), r.texts(item_name_document, item_size))
            // Here types 5, 3, 6 and 4 give the pdf, doc, vector-drawable and xls icons.
            assertEquals(listOf(ic_type_pdf, ic_type_doc, ic_type_vector_drawable, ic_type_xls), r.icons(item_image_document))
            assertEquals("DD+DD", marks(r))
            // A one-item list is bound afterwards to get the background of a lone row.
            val backgrounds = (r + rows(adapter, items.take(1))).map { shadowOf(it.background).createdFromResId }
            // In a list, the first row gets the top drawable, middle rows a plain colour and the
            // last row the bottom drawable. A lone row gets item_normal.
            assertEquals(listOf(R.drawable.item_normal_top, R.color.item_normal_mid, R.color.item_normal_mid, R.drawable.item_normal_bottom, R.drawable.item_normal), backgrounds)
        }
    }

    @Test fun homeRecordRowsShowTypeIconsAndModifiedTime() {
        // The default zone is switched to UTC and restored in finally, which fixes the output:
        // 86,400,000 ms is exactly one day after the epoch, 1970-01-02 00:00:00.
        val zone = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone("UTC")) }
        val records = listOf("v.MP4", "s.pptx", "n.xyz").map { HomeRecordBean(File("/r/$it"), it, false, 86_400_000L, 1) }
        val r = try { rows(HomeRecordAdapter(1), records) } finally { TimeZone.setDefault(zone) }
        assertEquals("v.MP4 1970-01-02 00:00:00", r.texts(item_name_document, item_size)[0])
        // With argument 1 the icon follows the extension whatever its case, so .MP4 gives the
        // video icon and .pptx the wps icon. The unknown .xyz gets no drawable at all.
        assertEquals(listOf(ic_type_video, ic_type_wps), r.take(2).icons(item_img))
        assertNull(r[2].image(item_img).drawable)
        // With argument 2, every row gets the vector-drawable icon whatever its extension.
        assertEquals(List(3) { ic_type_vector_drawable }, rows(HomeRecordAdapter(2), records).icons(item_img))
    }

    @Test fun installPkgRowsFallBackToAppIconWhenArchiveHasNone() {
        // The no-argument constructor is reached through reflection with access checks turned off.
        val adapter = ZZWJInstallPkgAdapter::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val icon = ColorDrawable()
        // X's path names a file that was never created. Y has no path but carries its own
        // drawable.
        val r = rows(adapter, listOf(ApkItem(File(tmp.root, "x.apk").path, "X", 2048, isSelected = true), ApkItem(null, "Y", 1, icon)))
        assertEquals(listOf("X 2.00KB", "Y 1B"), r.texts(item_name_document, item_pkg_size))
        // X falls back to the generic app icon, and Y shows its own drawable unchanged.
        assertEquals(ic_type_app, r.take(1).icons(item_image_document)[0])
        assertSame(icon, r[1].image(item_image_document).drawable)
        // Selection shows on the item_select image: true for X, false for Y.
        assertEquals(listOf(true, false), r.map { it.image(item_select).isSelected })
    }
}
