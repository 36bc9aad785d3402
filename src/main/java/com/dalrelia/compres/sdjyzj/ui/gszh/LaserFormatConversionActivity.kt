package com.dalrelia.compres.sdjyzj.ui.gszh

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.feature.common.ui.dialog.format.FormatChooseDialog
import appcore.common.support.support.utils.AppToast
import com.bumptech.glide.Glide
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJActivity
import com.dalrelia.compres.sdjyzj.ui.gszh.bean.Photo
import common.lib.core.core.util.StatusBarHelper
import java.io.File

/**
 * 格式转换: shows the picture picked in the list ("photos", with its "format" and file "name"),
 * converts it to the format chosen in FormatChooseDialog and opens the result screen with the new
 * file, closing this one.
 */
class LaserFormatConversionActivity : BaseZZWJActivity() {

    private var photo: Photo? = null
    private var format: String? = null
    private var name: String? = null

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarHelper.adaptTitleBar(this, findViewById<View>(R.id.rl_top))
        findViewById<TextView>(R.id.tv_title).text = "格式转换"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        photo = intent.getParcelableExtra("photos")
        format = intent.getStringExtra("format")
        name = intent.getStringExtra("name")
        findViewById<TextView>(R.id.tv_photo_name).text = name
        findViewById<TextView>(R.id.tv_photo_format).text = format?.uppercase()
        photo?.paths?.firstOrNull()?.let { Glide.with(this).load(it).into(findViewById<ImageView>(R.id.iv_photo)) }
        findViewById<TextView>(R.id.tv_convert).setOnClickListener { chooseFormat() }
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int = R.layout.laser_activity_format_conversion

    private fun chooseFormat() {
        // The dialog hides the picture's own format, which it knows in lowercase.
        val dialog = FormatChooseDialog(this, format?.lowercase())
        dialog.setListener(object : FormatChooseDialog.OnFormatSelectListener {
            override fun onFormatSelected(format: String) {
                convert(format)
            }
        })
        dialog.show()
    }

    /**
     * label is the picked option's text (JPG, PNG, ...); 自动 (auto) gives PNG, the format the result
     * screen saves pictures under. The new file goes to the app's own folder, named as the source
     * up to its first dot.
     */
    private fun convert(label: String) {
        val photo = photo ?: return
        val source = photo.paths?.firstOrNull() ?: return
        val target = if (label == "自动") "png" else label.lowercase()
        val dir = File(getExternalFilesDir(null), "gszh").apply { mkdirs() }
        val file = File(dir, name.orEmpty().substringBefore(".") + "." + target)
        Thread {
            val done = PhotoConverter.convert(source, target, file)
            runOnUiThread {
                if (done) {
                    val result = Photo(mutableListOf(file.path), photo.category, photo.title, photo.cardType, photo.contentType, photo.time)
                    startActivity(Intent(this, LaserScanSaveActivity::class.java).putExtra("photos", result))
                    finish()
                } else {
                    AppToast.showShort("转换失败")
                }
            }
        }.start()
    }
}
