package common.lib.core.base.helper

import android.app.Activity
import com.app.filemanager.core.ext.loadInter

/** The ad gates of the document-type screen's buttons: run the block through loadInter. */
object ActionHelper {
    fun runClassifyAction(activity: Activity, block: () -> Unit) = activity.loadInter(block)

    fun runSelectAction(activity: Activity, block: () -> Unit) = activity.loadInter(block)
}
