/*
 * Binds each picture item to a list row: the text first, then the image loaded by Glide.
 */
package com.dalrelia.compres.sdjyzj.ui.gszh.adapter

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.ui.gszh.bean.LaserPhotoAlbumBean

/**
 * Rows of the format-conversion list: the picture, its file name and its format in capitals.
 */
class LaserPhotoFormatAdapter(private val activity: Activity) :
    BaseQuickAdapter<LaserPhotoAlbumBean, BaseViewHolder>(R.layout.laser_item_photo_format) {

    override fun convert(holder: BaseViewHolder, item: LaserPhotoAlbumBean) {
        // The format goes through a null-safe call, so a missing format is passed on as null
        // instead of failing.
        holder.setText(R.id.tv_photo_name, item.name)
            .setText(R.id.tv_photo_format, item.format?.uppercase())
        // Glide is tied to the activity. The type icon shows while loading and when the path
        // cannot be loaded, and the image is cropped to fill the view.
        Glide.with(activity).load(item.path)
            .placeholder(R.mipmap.ic_type_image).error(R.mipmap.ic_type_image)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.iv_photo_cover))
    }
}
