/*
 * Handles a choice from a file-operation menu shown for one entry of a FileZZWJActivity list,
 * acting on the activity's shared state: its mediaType, audio and media lists, adapters, selection
 * lists and a lazily created rename dialog. Every branch runs inside a runWithActivity block.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import java.io.File
import com.dalrelia.compres.sdjyzj.fileutils.AudioJGQBean
import com.dalrelia.compres.sdjyzj.fileutils.VideoItem
import app.dialog.popup.sheet.compress.RenameDialog
import appcore.common.support.support.utils.ShareUtils
import com.app.filemanager.core.ext.deleteFileDialog
import com.dalrelia.compres.sdjyzj.util.runWithActivity

/**
 * position is fixed at construction, apart from the itemPosition that onSelect receives;
 * RenameListener is handed this instance.
 */
class VideoMenuListener(
    val activity: FileZZWJActivity,
    val position: Int
) : app.dialog.popup.sheet.compress.FileOperationDialog.OnSelectListener {
    // type 1 shows the rename dialog, 2 compresses the file, 3 deletes it after confirmation, 4 shares it
    override fun onSelect(type: Int, itemPosition: Int) {
        runWithActivity(activity) {
            if (type == 1) {
                // The rename dialog is built once and kept on the activity, so later menus reuse
                // it.
                if (activity.itemRenameDialog == null) {
                    activity.itemRenameDialog = RenameDialog(activity)
                }
                activity.itemRenameDialog!!
                    .show()
                activity.itemRenameDialog!!.showKeyboard()
                // The confirm listener is set again on every rename request, with a new
                // RenameListener wrapping this instance.
                activity.itemRenameDialog!!
                    .setConfirmListener(RenameListener(this@VideoMenuListener))
            } else if (type == 2) {
                // Compressing reads the constructor's position from the list matching mediaType.
                // Delete and share use itemPosition instead.
                val path: String
                // mediaType 1 reads audioList; any other value reads mediaList, and an element of
                // another type fails the cast.
                if (activity.mediaType == 1) {
                    path =
                        (activity.audioList!![position] as AudioJGQBean).path
                } else {
                    path = (activity.mediaList!![position] as VideoItem).path
                }
                // A one-element path list is passed, so compression covers only this entry.
                activity.showCompressFormatDialog(listOf(path))
            } else if (type == 3) {
                // A mediaType other than 1, 2 or 3 matches no branch, so nothing is deleted.
                when (activity.mediaType) {
                    1 -> {
                        // Clearing first leaves exactly this entry selected, so the confirmed
                        // deletion removes only it.
                        activity.selectedAudios.clear()
                        // The !! throws NullPointerException when the adapter or its data is null.
                        activity.selectedAudios.add(activity.audioAdapter?.data?.get(itemPosition)!!)
                        activity.deleteFileDialog(
                            1
                        ) {
                            activity.deleteItems(activity.selectedAudios)
                        }
                    }

                    // Types 2 and 3 both read from videoPhotoAdapter.
                    2, 3 -> {
                        activity.selectedMedia.clear()
                        activity.selectedMedia.add(activity.videoPhotoAdapter?.data?.get(itemPosition)!!)
                        activity.deleteFileDialog(
                            1
                        ) {
                            activity.removeItems(activity.selectedMedia)
                        }
                    }
                }
            } else if (type == 4) {
                // The number passed to ShareUtils.share equals mediaType in each branch; other
                // mediaType values share nothing.
                when (activity.mediaType) {
                    1 -> {
                        ShareUtils.share(
                            activity,
                            1,
                            File(activity.audioAdapter?.data?.get(itemPosition)!!.path)
                        )
                    }

                    2 -> {
                        ShareUtils.share(
                            activity,
                            2,
                            File(activity.videoPhotoAdapter?.data?.get(itemPosition)!!.path)
                        )
                    }

                    3 -> {
                        ShareUtils.share(
                            activity,
                            3,
                            File(activity.videoPhotoAdapter?.data?.get(itemPosition)!!.path)
                        )
                    }
                }
            }
        }
    }
}
