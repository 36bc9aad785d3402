/*
 * Robolectric tests of the support library's utilities. They cover the activity stack, udid
 * generation, both key-value stores, sharing a file, the channel name and time formatting. Each
 * test runs against the Application that AppTest's runner starts.
 */
package com.dalrelia.compres.sdjyzj

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import appcore.common.support.support.utils.AppActivityManager
import appcore.common.support.support.utils.ChannelUtils
import appcore.common.support.support.utils.DateFormatUtils
import appcore.common.support.support.utils.DeviceIdUtils
import appcore.common.support.support.utils.ShareUtils
import appcore.common.support.support.utils.SpUtils
import appcore.common.support.support.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.TimeZone

class AppcoreTest : AppTest() {
    /**
     * A getter, so each access reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun activityStack() {
        val stack = AppActivityManager()
        // Three separately set-up activities, added in the order a, b, c, so c ends up on top.
        val (a, b, c) = List(3) { Robolectric.buildActivity(Activity::class.java).setup().get() }
        listOf(a, b, c).forEach(stack::addActivity)
        assertSame(c, stack.topActivity)
        // Finishing a middle entry marks it finishing and leaves the top unchanged.
        stack.finishActivity(b)
        assertTrue(b.isFinishing)
        assertSame(c, stack.topActivity)
        // After finishAllActivities, every activity is finishing and topActivity is null.
        stack.finishAllActivities()
        assertTrue(a.isFinishing && c.isFinishing)
        assertNull(stack.topActivity)
    }

    @Test fun udidFollowsAndroidIdAndIsReused() {
        // Robolectric's Settings store lets the test choose the android_id value.
        Settings.Secure.putString(app.contentResolver, "android_id", "abc123")
        val first = DeviceIdUtils.generateAndSaveUdid("")
        // The same android_id gives the same udid on a second call, and the test expects it to
        // begin with 2.
        assertEquals(first, DeviceIdUtils.generateAndSaveUdid(""))
        assertTrue(first.startsWith("2"))
        // With the cached udid cleared, getUdid still returns the first value.
        DeviceIdUtils.udid = null
        assertEquals(first, DeviceIdUtils.getUdid())
        Settings.Secure.putString(app.contentResolver, "android_id", "other")
        // A different android_id must produce a different udid.
        assertNotEquals(first, DeviceIdUtils.generateAndSaveUdid(""))
    }

    @Test fun keyValueStores() {
        // A value written through one getInstance("test") is read back through a second one.
        SpUtils.getInstance("test").putString("k", "v", true)
        assertEquals("v", SpUtils.getInstance("test").getString("k", null))
        MmkvUtils.put("flag", true)
        MmkvUtils.put("name", "zip")
        assertTrue(MmkvUtils.getBoolean("flag"))
        assertEquals("zip", MmkvUtils.getString("name"))
        // A key that was never written reads as false from getBooleanOrFalse.
        assertFalse(MmkvUtils.getBooleanOrFalse("unset"))
    }

    @Test fun shareStartsChooserWithMimeType() {
        val file = File(app.getExternalFilesDir(null), "a.pdf").apply { writeText("pdf") }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // share returns true and starts a chooser whose inner intent has the type application/pdf.
        assertTrue(ShareUtils.share(activity, 4, file))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("application/pdf", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // For a missing file, share returns false and shows the toast checked on the next line.
        assertFalse(ShareUtils.share(activity, 4, File(file.parent, "gone.pdf")))
        assertEquals("分享文件不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test fun channelAndTimeFormats() {
        // The channel name in the test build is expected to be "official".
        assertEquals("official", ChannelUtils.getChannelName(app))
        // With UTC as the zone, 90 is read as seconds and gives 1970-01-01 00:01:30. A
        // last-modified time of 86,400,000 ms gives 1970-01-02 00:00:00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        assertEquals("1970-01-01 00:01:30", DateFormatUtils.formatTimestamp(90L))
        val file = File(app.filesDir, "t").apply { writeText("t"); setLastModified(86_400_000L) }
        assertEquals("1970-01-02 00:00:00", DateFormatUtils.formatFileTime(file))
    }
}
