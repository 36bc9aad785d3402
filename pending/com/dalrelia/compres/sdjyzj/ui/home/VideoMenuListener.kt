package com.dalrelia.compres.sdjyzj.ui.home

import java.io.File
import ub110ud574uc591ub9ac.ub110uc591ub9acub110uc591ub9acub110.uc591ud574uc591ub110ud574uc591uc591ub110
import com.dalrelia.compres.sdjyzj.fileutils.AudioJGQBean
import com.dalrelia.compres.sdjyzj.fileutils.VideoItem
import com.dalrelia.compres.sdjyzj.dialog.ActionDialog
import com.dalrelia.compres.sdjyzj.dialog.ItemMenuDialog
import com.dalrelia.compres.sdjyzj.share.MediaSender
import com.dalrelia.compres.sdjyzj.util.runWithActivity
import com.dalrelia.compres.sdjyzj.util.showConfirm

/**
 * Handles menu picks for the row at the constructor's position.
 */
class VideoMenuListener(
    private val activity: FileZZWJActivity,
    private val position: Int
) : ItemMenuDialog.OnSelectorListener {
    // type 1 shows the action dialog, 2 opens the file, 3 deletes it after confirmation, 4 shares it
    override fun onMenuAction(type: Int, itemPosition: Int) {
        runWithActivity(activity) {
            if (type == 1) {
                // One dialog is created on first use and reused afterwards; the listener is set
                // again on each show so renames reach this row.
                if (activity.isEditMode == null) {
                    activity.isEditMode = ActionDialog(activity)
                }
                activity.isEditMode!!
                    .show()
                activity.isEditMode!!.setWindowLayout()
                activity.isEditMode!!
                    .setListener(RenameCallback(this@VideoMenuListener))
            } else if (type == 2) {
                // Opening reads the constructor's position from the list matching mediaType.
                // Delete and share use itemPosition instead.
                val path: String?
                if (activity.mediaType == 1) {
                    path =
                        (activity.disposable!![position] as AudioJGQBean).path
                } else {
                    path = (activity.videoItems!![position] as VideoItem).path
                }
                activity.openFile(uc591ud574uc591ub110ud574uc591uc591ub110.양해널해(path))
            } else if (type == 3) {
                when (activity.mediaType) {
                    1 -> {
                        // Clearing first means the confirmed delete covers only this one item, not
                        // an earlier selection.
                        activity.selectedMedia.clear()
                        // Throws if the dialog, its data or the item is null.
                        activity.selectedMedia.add(activity.compressDialog?.data?.get(itemPosition)!!)
                        showConfirm(
                            activity,
                            1
                        ) {
                            // Deletion runs only after the user confirms.
                            activity.deleteAudioFiles(activity.selectedMedia)
                        }
                    }

                    // Types 2 and 3 both read from photoAdapter.
                    2, 3 -> {
                        activity.videoList.clear()
                        activity.videoList.add(activity.photoAdapter?.data?.get(itemPosition)!!)
                        showConfirm(
                            activity,
                            1
                        ) {
                            activity.deleteVideoFiles(activity.videoList)
                        }
                    }
                }
            } else if (type == 4) {
                // Any other mediaType shares nothing.
                when (activity.mediaType) {
                    1 -> {
                        MediaSender.send(
                            activity,
                            1,
                            File(activity.compressDialog?.data?.get(itemPosition)!!.path)
                        )
                    }

                    2 -> {
                        MediaSender.send(
                            activity,
                            2,
                            File(activity.photoAdapter?.data?.get(itemPosition)!!.path)
                        )
                    }

                    3 -> {
                        MediaSender.send(
                            activity,
                            3,
                            File(activity.photoAdapter?.data?.get(itemPosition)!!.path)
                        )
                    }
                }
            }
        }
    }
}
