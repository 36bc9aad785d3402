/*
 * Opens an in-app web page from an activity by passing url, title and type straight to
 * WebPageLauncher.start.
 */
package shared.common.core.core.web.common

import androidx.fragment.app.FragmentActivity
import app.shared.core.common.ui.web.WebPageLauncher

object WebLauncher {
    fun open(activity: FragmentActivity, url: String, title: String, type: Int) = WebPageLauncher.start(activity, url, title, type)
}
