package com.dalrelia.compres.sdjyzj.ui.home

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.fileutils.VideoItem
import com.dalrelia.compres.sdjyzj.util.withStoragePermission

internal class ItemChildClickListener(private val activity: FileZZWJActivity) : OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        withStoragePermission(activity) {
            if (view.id == R.id.tv_compress_now) {
                activity.showProgress(position)
            } else if (view.id == R.id.iv_selected) {
                // The selection flag is flipped before refreshSelection runs, so the refresh sees
                // the new state.
                val item = adapter.data[position] as VideoItem
                item.isSelected = !item.isSelected
                // Only the tapped row is redrawn, not the whole list.
                adapter.notifyItemChanged(position)
                activity.refreshSelection()
            }
        }
    }

}
