/*
 * Lists the existing image files in MediaStore that have a jpg, png, jpeg or bmp extension, and
 * opens the format conversion screen for the tapped one. initViews sets up the title bar and list,
 * then calls loadPhotos, which queries MediaStore, fills photoAlbums and gives that list to the
 * adapter. A tap builds a Photo holding the single path and passes it, with the file's format and
 * name, to LaserFormatConversionActivity. This screen then finishes.
 */
package com.dalrelia.compres.sdjyzj.ui.gszh

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJActivity
import com.dalrelia.compres.sdjyzj.ui.gszh.adapter.LaserPhotoFormatAdapter
import com.dalrelia.compres.sdjyzj.ui.gszh.bean.LaserPhotoAlbumBean
import com.dalrelia.compres.sdjyzj.ui.gszh.bean.Photo
import com.chad.library.adapter.base.listener.OnItemClickListener
import common.lib.core.core.ext.loadIntoContainer
import common.lib.core.core.ext.runAction
import common.lib.core.core.util.StatusBarHelper
import common.lib.core.core.util.TimeFormatUtils
import java.io.File

/**
 * 图片格式转换
 */
class LaserPhotoFormatListActivity : BaseZZWJActivity() {

    /**
     * Click positions index straight into this list, so it must keep the order it was given to the
     * adapter.
     */
    var photoAlbums = mutableListOf<LaserPhotoAlbumBean>()
    /**
     * The adapter is created on first use and shared by loadPhotos and the click listener.
     */
    private val adapter: LaserPhotoFormatAdapter by lazy {
        LaserPhotoFormatAdapter(this)
    }

    fun loadPhotos(context: Context) {
        // The list is cleared so that calling this again does not duplicate entries.
        photoAlbums.clear()
        val mImageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val mContentResolver: ContentResolver = context.contentResolver
        // This query reads all columns of external images with no filter and the default order;
        // only the DATA column is used.
        val mCursor: Cursor? = mContentResolver.query(mImageUri, null, null, null, null)
        // A cursor that is non-null but empty falls through, the loop then runs zero times, and
        // the list stays empty.
        if (mCursor == null || mCursor.count <= 0) {
            try {
                if (Build.VERSION.SDK.toInt() < 14) {
                    mCursor?.close()
                    return
                }
            } catch (e: Exception) {
            }
        }
        while (mCursor!!.moveToNext()) {
            // DATA holds the file path. The extension is lowercased below, so "IMG.JPG" passes the
            // filter.
            val path: String = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            // The extension is the text after the last dot of the path, e.g. "/dcim/x.png"
            // gives "png". A path with no dot yields the whole path, since lastIndexOf returns -1.
            val str: String = path.substring(
                path.lastIndexOf(
                    ".",
                    ignoreCase = false
                ) + 1, path.length
            )
            // 只保留常见图片格式
            if (str.lowercase() == "jpg" || str.lowercase() == "png" ||
                str.lowercase() == "jpeg" || str.lowercase() == "bmp"
            ) {
                val laserPhotoAlbumBean = LaserPhotoAlbumBean()
                val file = File(path)
                // Rows whose file no longer exists are skipped, so the list can be shorter than
                // the cursor count.
                if (file.exists()) {
                    laserPhotoAlbumBean.path = path
                    laserPhotoAlbumBean.name = file.name
                    // format is taken after the last dot of the file name, so "a.b.png" gives
                    // "png". A name with no dot gets "".
                    if (file.name.indexOf(".", ignoreCase = false) != -1) {
                        laserPhotoAlbumBean.format = file.name.substring(
                            file.name.lastIndexOf(".", ignoreCase = false) + 1,
                            file.name.length
                        )
                    } else {
                        laserPhotoAlbumBean.format = ""
                    }
                    // Entries are kept in cursor order.
                    photoAlbums.add(laserPhotoAlbumBean)
                }
            }
        }
        // Any exception from closing the cursor is ignored.
        try {
            mCursor.close()
        } catch (e: Exception) {
        }



        // The adapter is attached here as well, and setList replaces its data with photoAlbums.
        findViewById<RecyclerView>(R.id.rv_photo_album).adapter = adapter
        adapter.setList(photoAlbums)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.rv_photo_album).setBackgroundColor(
            resources.getColor(R.color.c_f5f5f5)
        )

        StatusBarHelper.adaptTitleBar(this, findViewById<View>(R.id.ly_top_title))

        val iv_back = findViewById<ImageView>(R.id.iv_back)

        val title_name = findViewById<TextView>(R.id.tv_title)
        title_name.text = "格式转换"
        iv_back.setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_photo_album).apply {
            layoutManager = LinearLayoutManager(this@LaserPhotoFormatListActivity)
        }
        // This runs synchronously during onCreate through setupPage, so the query and the file
        // checks finish before the first frame.
        loadPhotos(this)


        // mposition is used as an index into photoAlbums.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(madapter: BaseQuickAdapter<*, *>, view: View, mposition: Int) {
                this@LaserPhotoFormatListActivity.runAction {
                    openConversion(mposition)
                }
            }

        })

        loadIntoContainer(findViewById<FrameLayout>(R.id.fl_container))
    }

    /**
     * Nothing is needed here because all loading happens in initViews.
     */
    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.laser_photo_format_list_layout
    }

    private fun openConversion(position: Int) {
        val photoPaths = mutableListOf<String>()
        // The !! holds because loadPhotos sets path on every entry it adds.
        photoPaths.add(photoAlbums[position].path!!)
        // The same timestamp goes into the title text and the last Photo argument, so the two
        // always match.
        val currentTime = System.currentTimeMillis()
        val photo = Photo(
            photoPaths,
            "格式转换",
            "格式转换" + TimeFormatUtils.formatTime(currentTime),
            "",
            0,
            currentTime
        )
        val intent = Intent(this, LaserFormatConversionActivity::class.java)
        // putExtra accepts Photo only if it is Parcelable or Serializable. The receiving activity
        // must read these same keys.
        intent.putExtra("photos", photo)
        intent.putExtra("format", photoAlbums[position].format)
        intent.putExtra("name", photoAlbums[position].name)
        startActivity(intent)
        // Finishing removes the list from the back stack, so pressing back from the conversion
        // screen does not return here.
        finish()
    }
}
