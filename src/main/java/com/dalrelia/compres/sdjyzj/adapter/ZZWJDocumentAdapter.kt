/*
 * Binds DocumentItem entries into item_zzwj_document rows. Each row shows a choose or done mark
 * chosen by selectMode, the file's size text, and the display name with the path's extension
 * appended. It also shows a type icon and a background shaped by the row's place in the list.
 * Everything is worked out at bind time from the item and the adapter's current data, so a row's
 * background depends on the whole list.
 */
package com.dalrelia.compres.sdjyzj.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrelia.compres.sdjyzj.R

import java.io.File

import app.compress.module.common.files.FileInfoUtils
import app.compress.module.common.files.DocumentItem

class ZZWJDocumentAdapter(context: Context) :
    BaseQuickAdapter<DocumentItem, BaseViewHolder>(R.layout.item_zzwj_document) {
    /**
     * Read on every bind, so the marks swap only when rows are rebound.
     */
    var selectMode = false

    init {
        addChildClickViewIds(R.id.item_done)
        addChildClickViewIds(R.id.item_choose)

    }

    override fun convert(holder: BaseViewHolder, item: DocumentItem) {
        holder.getView<ImageView>(R.id.item_choose).also {
            holder.getView<ImageView>(R.id.item_done).also { done ->
                if (selectMode) {
                    it.visibility = View.VISIBLE
                    done.visibility = View.GONE
                } else {
                    it.visibility = View.GONE
                    done.visibility = View.VISIBLE
                }
                val imageView = holder.getView<ImageView>(R.id.item_image_document)
                // The size text is whatever FileInfoUtils.fileSize returns for the file at
                // item.path, turned into a string with toString.
                holder.setText(R.id.item_size, FileInfoUtils.fileSize(File(item.path)).toString())
                it.isSelected = item.isSelected
                // The suffix starts at the last dot of the file's own name, so "/a.b/c.pdf" appends
                // ".pdf" and "/a.b/c" appends nothing.
                holder.setText(
                    R.id.item_name_document,
                    item.name + File(item.path).run { name.removePrefix(nameWithoutExtension) }
                )
                // Types 1 to 5 pick the wps, zip, doc, xls and pdf icons, and type 6 picks the
                // vector icon. Any other type leaves the image the view already holds.
                when (item.type) {
                    1 -> {
                        imageView.setImageResource(R.mipmap.ic_type_wps)
                    }

                    2 -> {
                        imageView.setImageResource(R.mipmap.ic_type_zip)
                    }

                    3 -> {
                        imageView.setImageResource(R.mipmap.ic_type_doc)
                    }

                    4 -> {
                        imageView.setImageResource(R.mipmap.ic_type_xls)
                    }

                    5 -> {
                        imageView.setImageResource(R.mipmap.ic_type_pdf)
                    }

                    6 -> {
                        imageView.setImageResource(R.mipmap.ic_type_vector_drawable)
                    }

                    else -> {

                    }
                }
                // first and last rows get rounded backgrounds, a single row is rounded on both ends
                if (data.size >= 2) {
                    // The position is data.indexOf(item), which is the first element equal to
                    // item. With three rows, index 0 gets item_normal_top, index 1 the
                    // item_normal_mid colour and index 2 item_normal_bottom. With two rows, only
                    // top and bottom are used. A neighbour's background changes only when that
                    // neighbour is rebound, so after an insert or removal the old first or last
                    // row keeps its shape until then.
                    when (data.indexOf(item)) {
                        0 -> {
                            holder.setBackgroundResource(
                                R.id.item_layout_document, R.drawable.item_normal_top
                            )
                        }

                        data.size - 1 -> {
                            holder.setBackgroundResource(
                                R.id.item_layout_document, R.drawable.item_normal_bottom
                            )
                        }

                        else -> {
                            holder.setBackgroundResource(
                                R.id.item_layout_document, R.color.item_normal_mid
                            )
                        }
                    }
                } else {
                    holder.setBackgroundResource(
                        R.id.item_layout_document, R.drawable.item_normal
                    )
                }


            }

        }
    }
}
