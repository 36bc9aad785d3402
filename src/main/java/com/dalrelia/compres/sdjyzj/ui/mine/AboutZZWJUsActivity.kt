/*
 * Shows a fixed title, a back button that finishes the screen, and AppInfo's version name. All of
 * this is set once in initViews, and initData has nothing to load.
 */
package com.dalrelia.compres.sdjyzj.ui.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.app.compress.core.util.AppInfo
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJActivity

/**
 * Lets other code refer to this screen as AboutUsActivity, since both names are the same class.
 */
typealias AboutUsActivity = AboutZZWJUsActivity

/** 关于我们: the app's name and version. */
class AboutZZWJUsActivity : BaseZZWJActivity() {

    override fun getLayoutId() = R.layout.activity_about

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // For example, a version name of 1.2.0 is shown as "V 1.2.0".
        findViewById<TextView>(R.id.tv_version).text = "V " + AppInfo.getVersionName()
    }

    override fun initData() {
    }
}
