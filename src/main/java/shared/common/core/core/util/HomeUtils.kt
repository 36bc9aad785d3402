/*
 * Home-screen helpers. HomeTopBar has ImmersionBar fit the top bar below the status bar, and
 * ViewClicks forwards a view's clicks to a one-method listener.
 */
package shared.common.core.core.util

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar

object HomeTopBar {
    /** Keeps the home top bar below the status bar. */
    fun bind(activity: FragmentActivity, view: RelativeLayout) = ImmersionBar.setTitleBar(activity, view)
}

/**
 * This is a different object from the util package's ViewClicks; the imports decide which one a
 * caller gets.
 */
object ViewClicks {
    interface OnClickListener {
        fun onClick()
    }

    fun setOnClick(view: View, l: OnClickListener) {
        view.setOnClickListener { l.onClick() }
    }
}
