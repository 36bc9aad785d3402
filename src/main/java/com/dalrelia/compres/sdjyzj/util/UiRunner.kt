package com.dalrelia.compres.sdjyzj.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.app.filemanager.core.ext.loadInter

/** Runs a screen's action on the main thread, through the app's ad gate. */
object UiRunner {
    fun runOnUi(activity: Activity, block: () -> Unit) = activity.runOnUiThread { activity.loadInter(block) }

    fun runOnUiDelayed(activity: Activity, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ activity.loadInter(block) }, 300)
    }
}
