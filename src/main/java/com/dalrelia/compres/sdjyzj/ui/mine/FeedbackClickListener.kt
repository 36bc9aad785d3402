/*
 * Records an analytics event when the feedback entry is tapped. It then starts
 * FeedbackZZWJActivity through a block handed to SettingNavigator.runWithActivity.
 */
package com.dalrelia.compres.sdjyzj.ui.mine

import com.appbase.lib.common.ext.SettingNavigator
import com.appbase.lib.common.util.ClickUtils
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.internals.AnkoInternals

class FeedbackClickListener(private val fragment: SettingFragment) : ClickUtils.OnSettingClickListener {
    override fun call() {
        //反馈点击事件
        MobclickAgent.onEvent(fragment.requireActivity(), "yjfk")
        SettingNavigator.runWithActivity(fragment.requireActivity()) {
            // The empty array means the started activity's intent carries no extras.
            AnkoInternals.internalStartActivity(
                fragment.requireActivity(),
                FeedbackZZWJActivity::class.java,
                arrayOf()
            )
        }
    }
}
