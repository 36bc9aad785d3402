package com.dalrelia.compres.sdjyzj.ui.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.fileutils.DocumentsFXBean
import com.dalrelia.compres.sdjyzj.util.Action0

class ItemChildClickListener(private val activity: DocumentsClassifyFXActivity) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the menu mark and the checkbox are handled; clicks on other child views are
        // ignored.
        if (view.id == R.id.item_done){
            Action0.runOnUi(activity, {
                activity.showDeleteDialog(position)
            })
        }else if (view.id == R.id.item_choose){
            Action0.runOnUi(activity, {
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

}
