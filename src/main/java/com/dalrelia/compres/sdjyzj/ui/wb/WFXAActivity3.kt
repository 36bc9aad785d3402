package com.dalrelia.compres.sdjyzj.ui.wb

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.shared.core.common.ui.web.WebPageLauncher
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJActivity

/**
 * The in-app web page: "title" in the title bar, "url" in the WebView. A url without a scheme is the
 * key of a page on the app's server.
 */
class WFXAActivity3 : BaseZZWJActivity() {
    companion object {
        fun start(context: Context, url: String, title: String, type: Int) = WebPageLauncher.start(context, url, title, type)
    }

    override fun getLayoutId() = R.layout.activity_web

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val url = intent.getStringExtra("url").orEmpty()
        findViewById<WebView>(R.id.web_view).apply {
            webViewClient = WebViewClient()
            loadUrl(if (url.contains("://")) url else getString(R.string.server_url) + "agreement/" + url)
        }
    }

    override fun initData() {
    }
}
