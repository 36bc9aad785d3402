/*
 * Opens WFXAActivity3 from any Context, passing url, title and type extras. The agreement dialog's
 * links call it with a page key, a title and type 1.
 */
package app.shared.core.common.ui.web

import android.content.Context
import android.content.Intent

import com.dalrelia.compres.sdjyzj.ui.wb.WFXAActivity3

/**
 * @Description: 网页页面启动工具类
 */
object WebPageLauncher {
    fun start(context: Context?, url: String?, title: String?, type: Int = 0) {
        val intent = Intent()
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        intent.setClass(context!!, WFXAActivity3::class.java)
        context.startActivity(intent)
    }
}
