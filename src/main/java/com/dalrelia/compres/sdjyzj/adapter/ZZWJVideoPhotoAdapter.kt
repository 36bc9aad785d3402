/*
 * Binds VideoItem entries into item_zzwj_video_photo rows with a name, a formatted size, a choose
 * or done mark and a thumbnail loaded by Glide. Which mark is visible follows selectMode as read
 * at bind time. Taps on both marks go to the child-click listener registered in init.
 */
package com.dalrelia.compres.sdjyzj.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrelia.compres.sdjyzj.R

import app.compress.module.common.util.SizeFormatter
import app.compress.module.common.files.VideoItem

class ZZWJVideoPhotoAdapter :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_zzwj_video_photo) {
    /**
     * Read on each bind, so the marks swap only after rows are rebound.
     */
    var selectMode = false

    init {
        addChildClickViewIds(R.id.item_done)
        addChildClickViewIds(R.id.item_choose)
    }

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        holder.getView<ImageView>(R.id.item_choose).also {
            holder.getView<ImageView>(R.id.item_done).also { done ->
                it.isSelected = item.isSelected
                if (selectMode) {
                    it.visibility = View.VISIBLE
                    done.visibility = View.GONE
                } else {
                    it.visibility = View.GONE
                    done.visibility = View.VISIBLE
                }
                holder.setText(R.id.item_name_audio, item.name)
                    .setText(R.id.item_count_audio, SizeFormatter.formatSize(item.size))
                val imageView = holder.getView<ImageView>(R.id.item_img_video)
                // A new RequestOptions is built on each bind. It crops the image to fill the view,
                // then rounds the corners with a radius of 15 pixels.
                val requestOptions = RequestOptions().apply {
                    transforms(
                        CenterCrop(),
                        RoundedCorners(15)
                    )
                }
                // type 1 is an image, type 2 a video
                when (item.type) {
                    // Both branches load item.path and show the matching type icon while loading
                    // and if loading fails. Any other type starts no load, leaving the view's
                    // current image.
                    1 -> {
                        Glide.with(context).load(item.path)
                            .placeholder(R.mipmap.ic_type_image).error(R.mipmap.ic_type_image)
                            .centerCrop().apply(requestOptions)
                            .into(imageView)
                    }

                    2 -> {
                        Glide.with(context).load(item.path)
                            .placeholder(R.mipmap.ic_type_video).error(R.mipmap.ic_type_video)
                            .centerCrop().apply(requestOptions)
                            .into(imageView)
                    }

                    else -> {

                    }
                }
            }
        }


    }

}
