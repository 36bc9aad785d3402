/*
 * Applies a name typed into RenameDialog to the file behind one list row, on either the document
 * screen or the media screen. The private constructor is reached only through the two secondary
 * constructors, so exactly one of owner or parent is set, and onConfirm picks the path by checking
 * owner for null. Each path reads the row's item from the activity's adapter by the stored index
 * or position, then renames the file through FileUtils.renameFile. On success it shows a toast,
 * writes the returned name and path back into that same item, and refreshes the adapter.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import unnamed.FileUtils
import shared.lib.base.core.bean.DocumentItem
import app.dialog.popup.sheet.compress.RenameDialog
import shared.lib.base.core.widget.ToastUtil
import app.media.base.common.util.Toaster
import app.media.base.common.bean.VideoItem
import app.media.base.common.bean.AudioItem

/**
 * The rename callback of the document screen's row menu (owner) or of the media screen's row menu
 * (parent).
 */
class RenameListener private constructor(
    private val owner: DocumentsFXItemMenuListener?,
    private val parent: VideoMenuListener?
) : RenameDialog.OnConfirm {
    internal constructor(owner: DocumentsFXItemMenuListener) : this(owner, null)
    constructor(parent: VideoMenuListener) : this(null, parent)

    override fun onConfirm(content: String) {
        // A null owner means this instance was built from a VideoMenuListener, so parent is
        // non-null here.
        if (owner == null) return onNewNameEntered(parent!!, content)
        val activity = owner.activity
        val adpater = activity.documentAdapter
        // owner.index must still point at the same row in the adapter's current data, or a
        // different file is renamed.
        val data = adpater?.data?.get(owner.index) as DocumentItem
        val path = data.path
        // The returned triple is used as a success flag, a new file name and a new path, with
        // empty strings used in place of null values.
        val result = FileUtils.renameFile(activity, path, content)
        if (result.first) {
            ToastUtil.showMessage("重命名成功")
            val adpater = activity.documentAdapter
            val d = adpater?.data?.get(owner.index) as DocumentItem
            // The item stores the name without its extension, while path below keeps the full
            // returned path.
            d.name = FileUtils.removeExtension(result.second ?: "")
            val adpater2 = activity.documentAdapter
            val d2 = adpater2?.data?.get(owner.index) as DocumentItem
            d2.path = result.third ?: ""
            // The whole list is redrawn here, whereas the media branches rebind only the changed
            // row.
            activity.documentAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs the same rename steps for the media screen, choosing the adapter and item type from the
     * activity's mediaType.
     */
    private fun onNewNameEntered(parent: VideoMenuListener, content: String) {
        val name = content
        // Media type 1 reads AudioItem items from audioAdapter; types 2 and 3 read VideoItem from
        // videoPhotoAdapter; any other type does nothing.
        when (parent.activity.mediaType) {
            1 -> {
                val requireActivity = parent.activity
                val dialog = requireActivity.audioAdapter
                // parent.position is the row index into the audio adapter's data and is reused for
                // every lookup below.
                val audioItem = dialog?.data?.get(parent.position) as AudioItem?
                val param = audioItem!!.path
                val triple = FileUtils.renameFile(requireActivity, param, name)
                if (triple.first) {
                    Toaster.showToast("重命名成功")
                    val dialog = requireActivity.audioAdapter
                    val audioItem = dialog?.data?.get(parent.position) as AudioItem?
                    audioItem!!.name = FileUtils.removeExtension(triple.second ?: "")
                    val dialog2 = requireActivity.audioAdapter
                    val audioItem2 = dialog2?.data?.get(parent.position) as AudioItem?
                    audioItem2!!.path = triple.third ?: ""
                    // Only the renamed row is rebound, so the rest of the list keeps its state.
                    requireActivity.audioAdapter?.notifyItemChanged(parent.position)
                }
            }

            // Types 2 and 3 share videoPhotoAdapter and the VideoItem type, so one branch serves
            // both.
            2, 3 -> {
                val requireActivity = parent.activity
                val dialog = requireActivity.videoPhotoAdapter
                val videoItem = dialog?.data?.get(parent.position) as VideoItem?
                val param = videoItem!!.path
                val triple = FileUtils.renameFile(requireActivity, param, name)
                if (triple.first) {
                    Toaster.showToast("重命名成功")
                    val dialog = requireActivity.videoPhotoAdapter
                    val videoItem = dialog?.data?.get(parent.position) as VideoItem?
                    videoItem!!.name = FileUtils.removeExtension(triple.second ?: "")
                    val dialog2 = requireActivity.videoPhotoAdapter
                    val videoItem2 = dialog2?.data?.get(parent.position) as VideoItem?
                    videoItem2!!.path = triple.third ?: ""
                    // Rebinds just this position after both name and path have been written.
                    requireActivity.videoPhotoAdapter?.notifyItemChanged(parent.position)
                }
            }
        }
    }
}
