package com.dalrelia.compres.sdjyzj

import android.app.AppOpsManager
import android.content.Context
import android.os.Looper
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** Robolectric starts the app's Application for each test; its Koin is stopped after it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After fun stopApp() = stopKoin()

    /** Grants or refuses all-files access: from API 30 Environment.isExternalStorageManager() reads this app op. */
    fun allFilesAccess(mode: Int, context: Context = RuntimeEnvironment.getApplication()) {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode("android:manage_external_storage", context.applicationInfo.uid, context.packageName, mode)
    }

    fun idleUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
