package shared.common.core.core.ext

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.app.filemanager.core.ext.checkPermisssion
import com.app.filemanager.core.ext.hasAllFilesAccess
import com.app.filemanager.core.ext.loadInter

/** The home screen's gates: the ad gate, the storage-permission gate and the banner slot. */
object HomeGates {
    fun request(activity: FragmentActivity, block: () -> Unit) = activity.loadInter(block)

    fun isGranted(activity: FragmentActivity) = hasAllFilesAccess(activity)

    fun check(activity: FragmentActivity, key: String, block: () -> Unit) = activity.checkPermisssion(key, block)

    /** The banner slot: no ad service is joined, so it stays empty. */
    fun showBanner(activity: FragmentActivity, container: FrameLayout, type: Int) {
        container.removeAllViews()
    }
}
