/*
 * Tests picture format conversion across three screens. The list finds pictures through the media
 * provider set up in the test, and a row opens the conversion screen with a Photo parcel. The
 * chooser dialog picks a format, and a finished conversion opens the save screen with the new
 * file. Native graphics mode makes Bitmap encoding and decoding real, and the byte and size checks
 * depend on that.
 */
package com.dalrelia.compres.sdjyzj

import android.app.AppOpsManager
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.feature.common.ui.dialog.format.FormatChooseDialog
import app.core.ui.common.dialog.input.confirm.InputDialog
import com.dalrelia.compres.sdjyzj.ui.gszh.LaserFormatConversionActivity
import com.dalrelia.compres.sdjyzj.ui.gszh.LaserPhotoFormatListActivity
import com.dalrelia.compres.sdjyzj.ui.gszh.LaserScanSaveActivity
import com.dalrelia.compres.sdjyzj.ui.gszh.bean.Photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.media.ImagesProvider
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormatConversionTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created on first use under external storage; all pictures written by one test share this
     * DCIM folder.
     */
    private val dcim by lazy { File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() } }

    /** A 6x4 picture with a red pixel, encoded as format. */
    private fun picture(name: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG) = File(dcim, name).also { f ->
        val bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { setPixel(1, 1, 0xFFFF0000.toInt()) }
        f.outputStream().use { bitmap.compress(format, 100, it) }
    }
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * The second string is the title the save screen shows before any rename, as the last test
     * checks.
     */
    private fun photo(vararg paths: String) = Photo(paths.toMutableList(), "格式转换", "格式转换1", "", 0, 1L)
    private fun started(from: android.app.Activity) = shadowOf(from).nextStartedActivity

    /**
     * The list keeps jpg, jpeg, png and bmp files and drops gif and webp, although every file here
     * only holds the text "x". A name with two dots is typed by its last extension, a picture in a
     * subfolder of Pictures is found, and a media row whose file is missing is left out. Tapping a
     * row starts the conversion screen with that path, the lower-case extension and the name, and
     * finishes the list.
     */
    @Test fun listShowsTheFoundPicturesAndOpensTheConversion() {
        Robolectric.setupContentProvider(ImagesProvider::class.java, "media")
        for (name in listOf("a.jpg", "b.png", "c.jpeg", "d.bmp", "e.gif", "f.webp", "portrait.edit.jpg")) File(dcim, name).writeText("x")
        val trip = File(Environment.getExternalStorageDirectory(), "Pictures/2024.05 Trip/lake_view.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(Media.DATA, File(dcim, "gone.png").path) })
        val list = Robolectric.buildActivity(LaserPhotoFormatListActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_photo_album)
        // RecyclerView only keeps holders for rows on screen, so the helper scrolls to the
        // position and idles the main looper before asking for the holder.
        fun row(i: Int) = rv.apply { scrollToPosition(i); shadowOf(Looper.getMainLooper()).idle() }.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(listOf("a.jpg JPG", "b.png PNG", "c.jpeg JPEG", "d.bmp BMP", "portrait.edit.jpg JPG", "lake_view.jpg JPG"), (0 until rv.adapter!!.itemCount).map {
            row(it).let { r -> r.findViewById<TextView>(R.id.tv_photo_name).text.toString() + " " + r.findViewById<TextView>(R.id.tv_photo_format).text } })
        row(5).performClick()
        val intent = started(list)
        assertEquals(LaserFormatConversionActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf(trip.path), intent.getParcelableExtra<Photo>("photos")!!.paths)
        assertEquals("jpg lake_view.jpg", intent.getStringExtra("format") + " " + intent.getStringExtra("name"))
        assertTrue(list.isFinishing)
    }

    /** Opens the conversion screen on source, picks the option (a radio button id) and confirms. */
    private fun convert(source: File, option: Int, pickNothingFirst: Boolean = false): LaserFormatConversionActivity {
        // The format and name extras come from the source file, as the list screen sends them.
        val intent = Intent(app, LaserFormatConversionActivity::class.java).putExtra("photos", photo(source.path))
            .putExtra("format", source.extension).putExtra("name", source.name)
        val screen = Robolectric.buildActivity(LaserFormatConversionActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.tv_convert).performClick()
        val dialog = ShadowDialog.getLatestDialog() as FormatChooseDialog
        if (pickNothingFirst) {
            dialog.click(R.id.tv_confirm)
            assertEquals("请选择转换格式", ShadowToast.getTextOfLatestToast())
        }
        dialog.click(option)
        dialog.click(R.id.tv_confirm)
        return screen
    }

    /**
     * Each case converts one source and checks the file handed to the save screen: its name, its
     * first bytes against a format signature and its 6x4 size. The auto option on a jpg source
     * gives png. Only the first case confirms with nothing picked first, to check the toast.
     */
    @Test fun convertsToEachFormatAndOpensTheResult() {
        val png = picture("cat.png")
        val jpg = picture("dog.jpg", Bitmap.CompressFormat.JPEG)
        // magic bytes of each format, as a pattern: a dot stands for any hex digit
        for ((i, case) in listOf(Triple(png, R.id.rb_jpg, "cat.jpg ffd8ff"), Triple(jpg, R.id.rb_png, "dog.png 89504e47"),
                Triple(jpg, R.id.rb_bmp, "dog.bmp 424d"), Triple(jpg, R.id.rb_gif, "dog.gif 474946"),
                Triple(jpg, R.id.rb_webp, "dog.webp 52494646........57454250"), Triple(jpg, R.id.rb_auto, "dog.png 89504e47")).withIndex()) {
            val (source, option, expected) = case
            val screen = convert(source, option, pickNothingFirst = i == 0)
            // peek leaves the started intent queued, so started(screen) below can still take it.
            idleUntil("the result screen") { shadowOf(screen).peekNextStartedActivity() != null }
            val intent = started(screen)
            assertEquals(LaserScanSaveActivity::class.java.name, intent.component!!.className)
            val out = File(intent.getParcelableExtra<Photo>("photos")!!.paths!!.single())
            val magic = expected.substringAfter(" ")
            // One byte is read per two hex characters, so the 24-character webp pattern reads 12
            // bytes; "%02x" prints a Byte as two unsigned digits, so -1 becomes ff.
            val bytes = out.readBytes().take(magic.length / 2).joinToString("") { "%02x".format(it) }
            assertEquals(expected.substringBefore(" "), out.name)
            assertTrue("$expected: $bytes", Regex(magic).matches(bytes))
            assertEquals(6 to 4, BitmapFactory.decodeFile(out.path).let { it.width to it.height })
            assertTrue(screen.isFinishing)
        }
    }

    /**
     * Choosing heic for a png gives a failure toast. The screen stays open, writes no
     * gszh/cat.heic under its external files dir and starts nothing.
     */
    @Test fun aFormatThatCannotBeWrittenHereIsNotConverted() {
        val screen = convert(picture("cat.png"), R.id.rb_heic)
        idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == "转换失败" }
        assertFalse(screen.isFinishing || File(screen.getExternalFilesDir(null), "gszh/cat.heic").exists())
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }

    @Test fun resultScreenRenamesSavesSharesAndCloses() {
        Robolectric.setupContentProvider(ImagesProvider::class.java, "media")
        val a = picture("a.png")
        val screen = Robolectric.buildActivity(LaserScanSaveActivity::class.java,
            Intent(app, LaserScanSaveActivity::class.java).putExtra("photos", photo(a.path))).setup().get()
        val title = screen.findViewById<TextView>(R.id.tv_title)
        assertEquals("格式转换1", title.text.toString())
        for ((input, shown) in listOf(" " to "格式转换1", "cats" to "cats")) {
            title.performClick()
            val dialog = ShadowDialog.getLatestDialog() as InputDialog
            dialog.findViewById<EditText>(R.id.tv_content).setText(input)
            dialog.click(R.id.tv_confirm)
            assertEquals(shown, title.text.toString())
        }

        screen.findViewById<View>(R.id.tv_save_album).performClick()
        // single() fails unless saving left exactly one file in that folder.
        val copy = File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name)).listFiles()!!.single()
        assertTrue(copy.name.endsWith(".png") && copy.readBytes().contentEquals(a.readBytes()))
        app.contentResolver.query(Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use {
            // Reads the DATA column row by row until the cursor runs out, where the sequence ends.
            assertTrue(generateSequence { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow(Media.DATA)) else null }.contains(copy.path))
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        screen.findViewById<View>(R.id.tv_share_photo).performClick()
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does, so the
        // action and type are read from the inner intent.
        assertEquals(Intent.ACTION_SEND to "image/*", started(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let { it.action to it.type })
        val several = Robolectric.buildActivity(LaserScanSaveActivity::class.java,
            Intent(app, LaserScanSaveActivity::class.java).putExtra("photos", photo(a.path, picture("b.png").path))).setup().get()
        several.findViewById<View>(R.id.tv_share_photo).performClick()
        val sent = started(several).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        assertEquals(2, sent.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)

        screen.findViewById<View>(R.id.tv_complate).performClick()
        assertTrue(screen.isFinishing)
    }
}
