package common.lib.core.core.util

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

object StatusBarHelper {
    /** Moves the screen's own title bar below the status bar. */
    fun adaptTitleBar(activity: Activity, view: View) = ImmersionBar.setTitleBar(activity, view)
}
