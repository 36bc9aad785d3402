/*
 * Handles the About Us settings entry. It records an analytics event with MobclickAgent, then
 * passes a block to SettingNavigator.runWithActivity that starts AboutZZWJUsActivity from the
 * fragment's host activity.
 */
package com.dalrelia.compres.sdjyzj.ui.mine

import com.appbase.lib.common.ext.SettingNavigator
import com.appbase.lib.common.util.ClickUtils
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.internals.AnkoInternals

class AboutUsClickListener(private val fragment: SettingFragment) : ClickUtils.OnSettingClickListener {
    override fun call() {
        //关于我们点击事件
        MobclickAgent.onEvent(fragment.requireActivity(), "gywm")
        // requireActivity throws if the fragment is not attached, so this handler must run only
        // while the fragment is attached.
        SettingNavigator.runWithActivity(fragment.requireActivity()) {
            AnkoInternals.internalStartActivity(
                fragment.requireActivity(),
                AboutZZWJUsActivity::class.java,
                arrayOf()
            )
        }
    }
}
