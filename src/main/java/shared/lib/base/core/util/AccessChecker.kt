package shared.lib.base.core.util

import android.app.Activity
import com.app.filemanager.core.ext.loadInter

/** The ad gate before a category opens: runs the block through loadInter. */
object AccessChecker {
    fun runIfAllowed(activity: Activity, block: () -> Unit) = activity.loadInter(block)
}
