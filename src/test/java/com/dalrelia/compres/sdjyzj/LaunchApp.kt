/*
 * Launches the app once under Robolectric for inspection; it asserts nothing. It opens the splash
 * screen and, when asked, agrees to the first-start dialog and opens the main screen from the
 * intent the splash started. It then prints the view tree of each window and writes a PNG of the
 * screen with any showing dialog drawn over it. A local server on port 18686 runs for the test's
 * lifetime.
 */
package com.dalrelia.compres.sdjyzj

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrelia.compres.sdjyzj.ui.MainZZWJActivity
import com.dalrelia.compres.sdjyzj.ui.SplashZZWJActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.media.ImagesProvider
import standin.server.AppServer
import java.io.File

/**
 * Starts the app: mvn -q test -Dtest=LaunchApp (left out of the normal test run). The launcher runs
 * with the stand-in server, the storage and the images provider of stubs/; the view tree is printed
 * and a PNG of the window written (-Dscreen.png=FILE, default screen.png). -Dagree=true agrees to the
 * first-start dialog and shows the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    /**
     * Started as soon as the test instance is built, so it is up before launch runs; tearDown
     * stops it.
     */
    private val server = AppServer(18686).start()

    @After fun tearDown() {
        server.stop()
        // Clears the global Koin context started by the app, so a later app start in the same JVM
        // can start it again.
        stopKoin()
    }

    @Test fun launch() {
        Robolectric.setupContentProvider(ImagesProvider::class.java, "media")
        File(Environment.getExternalStorageDirectory(), "Download").mkdirs()
        val splash = Robolectric.buildActivity(SplashZZWJActivity::class.java).setup().get()
        var shown: Activity = splash
        if (System.getProperty("agree") == "true") {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_agree).performClick()
            shown = Robolectric.buildActivity(MainZZWJActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val windows = listOfNotNull(shown.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        // The windows are laid out again and the looper idled a second time, so widths and heights
        // are set before dump and draw read them.
        windows.forEach { it.requestLayout() }
        shadowOf(Looper.getMainLooper()).idle()
        windows.forEach { dump(it, 0) }
        val root = windows.first()
        // The decor view's size sets the bitmap's size; the configured 360dp by 640dp screen at
        // xhdpi is 720 by 1280 pixels.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        windows.drop(1).forEach { dialog ->
            canvas.save()
            // Each dialog is centred and dimmed beneath with black at alpha 100; a 600-pixel-wide
            // dialog on a 720-pixel root moves right by (720 - 600) / 2 = 60.
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            canvas.drawARGB(100, 0, 0, 0)
            dialog.draw(canvas)
            canvas.restore()
        }
        val out = File(System.getProperty("screen.png", "screen.png")).absoluteFile
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window ${root.width}x${root.height} -> $out (${out.length()} bytes)")
    }

    /**
     * Prints one line per view with its class, size and any TextView text, indented two spaces per
     * level, then recurses into the children.
     */
    private fun dump(v: View, depth: Int) {
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + " ${v.width}x${v.height}" + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
