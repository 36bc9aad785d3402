/*
 * Binds DocumentItem entries into the same item_zzwj_document rows as the plain document list. It
 * shows a choose or done mark chosen by selectMode, a size text, the name with its extension and
 * an icon for the item's type. It also sets a background based on where the item sits in data. All
 * values are taken at bind time from the item and the adapter's current data.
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

class ZZWJDocumentClassifyAdapter(context: Context) :
    BaseQuickAdapter<DocumentItem, BaseViewHolder>(R.layout.item_zzwj_document) {
    /**
     * Read on every bind, so the marks swap only after the rows are rebound.
     */
    var selectMode = false

    var filterList = arrayListOf<DocumentItem>()

    init {
        addChildClickViewIds(R.id.item_done)
        // Both mark views are registered so that taps on them go to the child-click listener
        // rather than the row click.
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
                // The size text is the toString of FileInfoUtils.fileSize for the file at
                // item.path.
                holder.setText(R.id.item_size, FileInfoUtils.fileSize(File(item.path)).toString())
                it.isSelected = item.isSelected
                // The suffix runs from the last dot of the file's own name, so "/x.y/z.doc" adds
                // ".doc" and "/x.y/z" adds nothing.
                holder.setText(
                    R.id.item_name_document,
                    item.name + File(item.path).run { name.removePrefix(nameWithoutExtension) }
                )
                // Types 1 to 5 choose the wps, zip, doc, xls and pdf icons, and type 6 chooses the
                // vector icon. Other types set nothing, so the image view keeps its previous
                // picture.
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
                    // The index comes from data.indexOf(item), so it is the first element equal to
                    // item. For four rows, index 0 is item_normal_top, indexes 1 and 2 are the
                    // item_normal_mid colour, and index 3 is item_normal_bottom. Backgrounds of
                    // other rows are only updated when those rows are bound again.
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
