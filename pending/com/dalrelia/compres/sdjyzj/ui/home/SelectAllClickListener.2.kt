package com.dalrelia.compres.sdjyzj.ui.home

import android.view.View

import com.dalrelia.compres.sdjyzj.fileutils.MediaFile
import com.dalrelia.compres.sdjyzj.fileutils.VideoItem
import com.dalrelia.compres.sdjyzj.util.withStoragePermission

internal class SelectAllClickListener(private val activity: FileZZWJActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        withStoragePermission(activity) {
            if (activity.isSelectMode()) {
                if (activity.mediaType == 1) {
                    // Every item gets the opposite of allSelected. If all items are selected, the
                    // tap clears them all; otherwise it selects them all.
                    for (item in activity.videoList) {
                        (item as MediaFile).isSelected =
                            !activity.allSelected
                    }
                    activity.videoPhotoAdapter?.notifyDataSetChanged()
                } else {
                    for (item in activity.photoList) {
                        (item as VideoItem).isSelected = !activity.allSelected
                    }
                    activity.audioAdapter?.notifyDataSetChanged()
                }
                activity.refreshSelection()
            } else {
                activity.setSelectMode()
            }
        }
    }

}
