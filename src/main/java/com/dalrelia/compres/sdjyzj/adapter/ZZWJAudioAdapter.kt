/*
 * Binds AudioItem entries into item_zzwj_audio rows showing the title, a formatted size and a
 * selection mark. Taps on the done and choose views reach the adapter's child-click listener,
 * registered in init. selectMode, read at bind time, decides which of those two views is shown.
 */
package com.dalrelia.compres.sdjyzj.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrelia.compres.sdjyzj.R

import app.compress.module.common.util.SizeFormatter
import app.compress.module.common.files.AudioItem

class ZZWJAudioAdapter : BaseQuickAdapter<AudioItem, BaseViewHolder>(R.layout.item_zzwj_audio) {
    /**
     * Flipping this changes nothing on screen until the rows are rebound, for example through
     * notifyDataSetChanged.
     */
    var selectMode = false

    init {
        addChildClickViewIds(R.id.item_done)
        addChildClickViewIds(R.id.item_choose)
    }

    override fun convert(holder: BaseViewHolder, item: AudioItem) {
        holder.getView<ImageView>(R.id.item_choose).also {
            holder.getView<ImageView>(R.id.item_done).also { done ->
                it.isSelected = item.isSelected
                // the choose mark replaces the done mark while selecting
                if (selectMode) {
                    it.visibility = View.VISIBLE
                    done.visibility = View.GONE
                } else {
                    it.visibility = View.GONE
                    done.visibility = View.VISIBLE
                }
                // Size text comes from SizeFormatter.formatSize, not the raw byte count.
                holder.setText(R.id.item_name_audio, item.title)
                    .setText(R.id.item_count_audio, SizeFormatter.formatSize(item.size))

            }
        }
    }

}
