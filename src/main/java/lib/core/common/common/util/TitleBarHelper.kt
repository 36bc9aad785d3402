package lib.core.common.common.util

import android.app.Activity
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar

object TitleBarHelper {
    /** Keeps the title bar below the status bar. */
    fun setTitleBar(activity: Activity, view: RelativeLayout) = ImmersionBar.setTitleBar(activity, view)
}
