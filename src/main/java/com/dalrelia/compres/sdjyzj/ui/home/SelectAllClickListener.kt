package com.dalrelia.compres.sdjyzj.ui.home

import android.view.View
import common.lib.core.base.helper.ActionHelper
import com.dalrelia.compres.sdjyzj.fileutils.MediaFile
import com.dalrelia.compres.sdjyzj.fileutils.VideoItem
import com.dalrelia.compres.sdjyzj.util.withStoragePermission

/**
 * Select-all handler: toggles every item in fileItems to one shared state, or defers to
 * toggleEdit. Built with a FileZZWJActivity it does the same on the media screen's list.
 */
class SelectAllClickListener private constructor(
    private val activity: DocumentsClassifyFXActivity?,
    private val fileActivity: FileZZWJActivity?
) : View.OnClickListener {
    constructor(activity: DocumentsClassifyFXActivity) : this(activity, null)
    constructor(activity: FileZZWJActivity) : this(null, activity)

    override fun onClick(v: View?) {
        if (activity == null) return onFileClick(fileActivity!!)
        ActionHelper.runSelectAction(activity) {
            if (activity.editMode) {
                for (item in activity.fileItems) {
                    // Every item gets the same value, the inverse of allSelected, so one click
                    // flips them all together.
                    item.isSelected = !activity.allSelected
                }
                activity.adapter?.notifyDataSetChanged()
                activity.updateSelectState()
            } else {
                activity.toggleEdit()
            }
        }
    }

    private fun onFileClick(activity: FileZZWJActivity) {
        withStoragePermission(activity) {
            if (activity.isEditMode) {
                if (activity.mediaType == 1) {
                    // Every item gets the opposite of allSelected. If all items are selected, the
                    // tap clears them all; otherwise it selects them all.
                    for (item in activity.audioList) {
                        (item as MediaFile).isSelected =
                            !activity.allSelected
                    }
                    activity.audioAdapter?.notifyDataSetChanged()
                } else {
                    for (item in activity.mediaList) {
                        (item as VideoItem).isSelected = !activity.allSelected
                    }
                    activity.videoPhotoAdapter?.notifyDataSetChanged()
                }
                activity.updateSelectAllState()
            } else {
                activity.setEditMode()
            }
        }
    }
}
