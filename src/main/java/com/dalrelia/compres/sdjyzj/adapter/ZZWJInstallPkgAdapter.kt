/*
 * Binds ApkItem entries into item_zzwj_install_pkg rows with an icon, the name, a formatted size
 * and a selection mark. The icon comes from item.icon when that is set. Otherwise loadApkIcon
 * reads the icon from the archive at item.path. If that gives nothing, the app-type placeholder is
 * used.
 */
package com.dalrelia.compres.sdjyzj.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrelia.compres.sdjyzj.R

import app.compress.module.common.files.FileInfoUtils
import app.compress.module.common.files.ApkItem

class ZZWJInstallPkgAdapter protected constructor() : BaseQuickAdapter<ApkItem, BaseViewHolder>(R.layout.item_zzwj_install_pkg,null) {

    /**
     * Returns null when the path is null, when the package manager cannot parse the archive, or
     * when loading the icon runs out of memory. GET_ACTIVITIES is the flag passed when parsing.
     */
    fun loadApkIcon(context: Context, apkFilePath: String?): Drawable? {

        val pm = context.packageManager
        val info = if (apkFilePath != null) pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES) else null

        if (info != null) {

            // an archive's icon can only be loaded once its paths point at the file
            val appInfo = info.applicationInfo
            appInfo.sourceDir = apkFilePath
            appInfo.publicSourceDir = apkFilePath

            try {
                return appInfo.loadIcon(pm)
            } catch (e: OutOfMemoryError) {
                return null
            }

        } else {
            return null
        }
    }

    override fun convert(holder: BaseViewHolder, item: ApkItem) {
        val imageView = holder.getView<ImageView>(R.id.item_image_document)
        holder.getView<ImageView>(R.id.item_select)
            .also {
                if (item.icon == null) {
                    // The loaded drawable is not stored on the item, so every rebind of this row
                    // parses the archive again.
                    val drawable = loadApkIcon(context, item.path)
                    if (drawable == null) {
                        imageView.setImageResource(R.mipmap.ic_type_app)
                    } else {
                        imageView.setImageDrawable(drawable)
                    }
                }else{
                    imageView.setImageDrawable(item.icon)
                }
                holder.setText(R.id.item_name_document,item.name)
                // Size text comes from FileInfoUtils.formatSize.
                holder.setText(R.id.item_pkg_size,FileInfoUtils.formatSize(item.size).toString())
                // item_select only shows the selected state here. This adapter registers no
                // child-click views.
                it.isSelected = item.isSelected
            }

    }
}
