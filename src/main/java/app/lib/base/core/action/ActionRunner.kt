package app.lib.base.core.action

import android.app.Activity
import com.app.filemanager.core.ext.loadInter

/** The ad gate of the document screen's row menu: runs the block through loadInter. */
object ActionRunner {
    fun showAsync(activity: Activity, block: () -> Unit) = activity.loadInter(block)
}
