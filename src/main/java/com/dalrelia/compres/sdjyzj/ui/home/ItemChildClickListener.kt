package com.dalrelia.compres.sdjyzj.ui.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.fileutils.AudioJGQBean
import com.dalrelia.compres.sdjyzj.fileutils.DocumentsFXBean
import com.dalrelia.compres.sdjyzj.fileutils.VideoItem
import com.dalrelia.compres.sdjyzj.util.UiRunner
import com.dalrelia.compres.sdjyzj.util.runWithActivity

/**
 * Row child clicks of the document-type list or, built with a FileZZWJActivity, of its audio and
 * video/photo lists.
 */
class ItemChildClickListener private constructor(
    private val classifyActivity: DocumentsClassifyFXActivity?,
    private val fileActivity: FileZZWJActivity?
) : OnItemChildClickListener {
    constructor(activity: DocumentsClassifyFXActivity) : this(activity, null)
    constructor(activity: FileZZWJActivity) : this(null, activity)

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val activity = classifyActivity ?: return onFileItemChildClick(fileActivity!!, adapter, view, position)
        // Only the menu mark and the checkbox are handled; clicks on other child views are
        // ignored.
        if (view.id == R.id.item_done){
            UiRunner.runOnUi(activity, {
                activity.showDeleteDialog(position)
            })
        }else if (view.id == R.id.item_choose){
            UiRunner.runOnUi(activity, {
                // Every adapter item must be a DocumentsFXBean, or this cast throws.
                val item = adapter.data[position] as DocumentsFXBean
                item.isSelected = !item.isSelected
                // The whole list is redrawn, then the selected count is recomputed so it matches
                // the toggled state.
                adapter.notifyDataSetChanged()
                activity.updateSelectState()
            })
        }
    }

    private fun onFileItemChildClick(activity: FileZZWJActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        runWithActivity(activity) {
            // The menu button opens the item menu for this row and skips the checkbox handling.
            if (view.id == R.id.item_done) {
                activity.showProgress(position)
                return@runWithActivity
            }
            if (view.id == R.id.item_choose) {
                if (activity.mediaType == 1) {
                    val item: AudioJGQBean = adapter.data[position] as AudioJGQBean
                    item.isSelected = !item.isSelected
                } else {
                    val item = adapter.data[position] as VideoItem
                    item.isSelected = !item.isSelected
                }
                // The selection flag is flipped before updateSelectAllState runs, so the refresh
                // sees the new state. Only the tapped row is redrawn, not the whole list.
                adapter.notifyItemChanged(position)
                activity.updateSelectAllState()
            }
        }
    }
}
