/*
 * Exercises the checkPermisssion and deleteFileDialog extensions on a bare FragmentActivity. With
 * access, the block runs at once and no dialog appears. Without access, the first call shows a
 * LoadingDialog; confirming it requests the settings screen with code 1001 and sets a flag. While
 * the flag is set, later calls show a PermissionDialog instead, and cancelling that dialog clears
 * the flag. The block runs only when access is present at call time.
 */
package com.dalrelia.compres.sdjyzj

import android.app.AppOpsManager
import android.app.Dialog
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.filemanager.core.dialog.FileDeleteDialog
import com.app.filemanager.core.dialog.LoadingDialog
import com.app.filemanager.core.dialog.PermissionDialog
import com.app.filemanager.core.ext.checkPermisssion
import com.app.filemanager.core.ext.deleteFileDialog
import com.app.filemanager.core.ext.hasAllFilesAccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PermissionFlowTest : AppTest() {
    /**
     * Built on first use, after each test has already set the access mode.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }
    /**
     * Counts block runs. JUnit makes a new instance per test, so each test starts at 0.
     */
    private var runs = 0

    private fun check() = activity.checkPermisssion("home") { runs++ }
    /**
     * The cast and isShowing check prove the latest dialog is of the expected type and actually on
     * screen.
     */
    private inline fun <reified T : Dialog> shown(): T = (ShadowDialog.getLatestDialog() as T).also { assertTrue(it.isShowing) }
    /**
     * Idling after the click lets posted dismissals and activity starts happen before the asserts.
     */
    private fun Dialog.click(id: Int) { findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }
    private fun assertSettingsStarted() {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, started.intent.action)
        // The settings intent is aimed at this app through a package: URI.
        assertEquals("package:" + activity.packageName, started.intent.dataString)
        assertEquals(1001, started.requestCode)
    }

    @Test fun grantedRunsTheBlockAtOnce() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        check()
        assertEquals(1, runs)
        assertTrue(hasAllFilesAccess(activity))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test fun missingAccessPromptsThenSettingsThenSettingsDialog() {
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        check()
        shown<LoadingDialog>().click(R.id.tv_sure)
        assertSettingsStarted()
        // Opening settings does not run the block.
        assertEquals(0, runs)

        // the flag is set: a second call skips the first prompt and offers the settings again
        check()
        shown<PermissionDialog>().click(R.id.tv_sure)
        assertSettingsStarted()

        // once access was granted on the settings screen, the recheck runs the block
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Once access is granted, the next check runs the block.
        check()
        assertEquals(1, runs)
    }

    @Test fun cancellingTheSettingsDialogClearsTheFlag() {
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        check()
        shown<LoadingDialog>().click(R.id.tv_sure)
        assertSettingsStarted()
        check()
        val dialog = shown<PermissionDialog>()
        dialog.click(R.id.tv_cancel)
        // Cancelling dismisses the settings dialog and clears the flag, so the next check starts
        // over with the LoadingDialog.
        assertFalse(dialog.isShowing)
        check()
        shown<LoadingDialog>().click(R.id.tv_cancel)
        // Cancelling the first prompt starts nothing and never runs the block.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(0, runs)
    }

    @Test fun deleteConfirmRunsTheBlockCancelDoesNot() {
        activity.deleteFileDialog(3) { runs++ }
        shown<FileDeleteDialog>().click(R.id.tv_cancel)
        assertEquals(0, runs)
        activity.deleteFileDialog(3) { runs++ }
        val dialog = shown<FileDeleteDialog>()
        // The count passed in appears in the dialog's message.
        assertTrue(dialog.findViewById<TextView>(R.id.tv_content).text.contains("3"))
        dialog.click(R.id.tv_sure)
        assertEquals(1, runs)
        assertFalse(dialog.isShowing)
    }
}
