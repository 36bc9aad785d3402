package com.dalrelia.compres.sdjyzj.ui.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.fileutils.AudioJGQBean
import com.dalrelia.compres.sdjyzj.util.runWithActivity

class ItemChildClickListener(private val activity: FileZZWJActivity) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        runWithActivity(activity) {
            // The menu button opens the item menu for this row and skips the checkbox handling.
            if (view.id == R.id.menu_video) {
                activity.showProgress(position)
                return@runWithActivity
            }
            if (view.id == R.id.check_audio) {
                val item: AudioJGQBean = adapter.data[position] as AudioJGQBean
                // Only this row is redrawn; refreshSelection then updates the state that depends
                // on the selection.
                item.isChecked = !item.isChecked
                adapter.notifyItemChanged(position)
                activity.refreshSelection()
            }
        }
    }
}
