/*
 * Binds HomeRecordBean entries into item_zzwj_video rows, setting an icon, the record's name and
 * its last-modified time. The icon is chosen in two stages. FileTypeDetector first picks a media
 * type from the file path. Only when that gives OTHER does FileInfoUtils.categoryOf pick a
 * document category. In viewMode 2 both stages are skipped.
 */
package com.dalrelia.compres.sdjyzj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.bean.HomeRecordBean
import com.dalrelia.compres.sdjyzj.fileutils.FileType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.compress.module.common.files.FileTypeDetector
import app.compress.module.common.files.FileInfoUtils

/**
 * viewMode is read on every bind, so changing it affects only the rows that are bound afterwards,
 * such as after notifyDataSetChanged.
 */
class HomeRecordAdapter(var viewMode: Int) :
    BaseQuickAdapter<HomeRecordBean, BaseViewHolder>(R.layout.item_zzwj_video, null) {
    override fun convert(holder: BaseViewHolder, item: HomeRecordBean) {
        // mode 2 shows the same icon for every record
        if (viewMode == 2) {
            holder.setImageResource(R.id.item_img, R.mipmap.ic_type_vector_drawable)
        } else {
            when (FileTypeDetector.detectType(item.file.getPath())) {
                FileType.OTHER -> {
                    // Categories 1 to 6 map to the wps, zip, doc, xls, pdf and txt icons. Any
                    // other category, and any detector type not listed below, sets no icon in this
                    // bind, so the view keeps whatever image it already had.
                    when (FileInfoUtils.categoryOf(item.file.getPath())) {
                        1 -> holder.setImageResource(
                            R.id.item_img,
                            R.mipmap.ic_type_wps
                        )

                        2 -> holder.setImageResource(
                            R.id.item_img,
                            R.mipmap.ic_type_zip
                        )

                        3 -> holder.setImageResource(
                            R.id.item_img,
                            R.mipmap.ic_type_doc
                        )

                        4 -> holder.setImageResource(
                            R.id.item_img,
                            R.mipmap.ic_type_xls
                        )

                        5 -> holder.setImageResource(
                            R.id.item_img,
                            R.mipmap.ic_type_pdf
                        )

                        6 -> holder.setImageResource(
                            R.id.item_img,
                            R.mipmap.ic_type_txt
                        )

                        else -> {

                        }
                    }
                }

                FileType.VIDEO -> holder.setImageResource(
                    R.id.item_img,
                    R.mipmap.ic_type_video
                )

                FileType.AUDIO -> holder.setImageResource(
                    R.id.item_img,
                    R.mipmap.ic_type_audio
                )

                FileType.IMAGE -> holder.setImageResource(
                    R.id.item_img,
                    R.mipmap.ic_type_image
                )
                else -> {

                }
            }
        }
        // The item_size view receives the last-modified time, not a size. lastModified is taken as
        // epoch milliseconds and printed as year-month-day with 24-hour time, using the device's
        // default locale and time zone. A new SimpleDateFormat is built on each bind.
        holder.setText(R.id.item_name_document, item.name).setText(
            R.id.item_size, SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).format(Date(item.lastModified))
        )
    }

}
