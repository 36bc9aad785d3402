/*
 * Hosts three tab fragments in one container and switches between them by hiding each fragment
 * already created, then showing or adding the chosen one in the same transaction. The three
 * nullable fragment fields are the shared state. initViews first refills them from fragments the
 * manager restored, then showDefaultTab selects tab one, and each tab click creates its fragment
 * on first use. Tab styling lives in the views: resetTabViews clears selection, colour and icon on
 * all tabs before the clicked tab is marked, and a tab's isSelected flag makes a second click on
 * it do nothing. A back press finishes the activity only when it comes within two seconds of the
 * press that showed the toast.
 */
package com.dalrelia.compres.sdjyzj.ui

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJActivity
import com.dalrelia.compres.sdjyzj.ui.home.HomeFragmentZZWJ
import com.dalrelia.compres.sdjyzj.ui.home.RecordFragmentZZWJ
import com.dalrelia.compres.sdjyzj.ui.mine.SettingFragment
import com.umeng.analytics.MobclickAgent

class MainZZWJActivity : BaseZZWJActivity() {
    override fun getLayoutId(): Int = R.layout.activity_main_zzwj

    private var homeFragment: HomeFragmentZZWJ? = null
    private var recordFragment: RecordFragmentZZWJ? = null
    private var settingFragment: SettingFragment? = null
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always shows it.
     */
    private var lastBackPressTime: Long = 0

    private val handler = Handler()
    override fun initData() {

    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: a toast at 10000 ms and a press at 11500 ms are 1500 ms apart, so that press
        // finishes; a press at 12500 ms is 2500 ms later, so it shows the toast again and restarts
        // the window. A gap of exactly 2000 ms also finishes.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this@MainZZWJActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler, so none of them
        // runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Fragments restored with saved state are taken back, so they are shown and hidden too.
        supportFragmentManager.fragments.forEach {
            when (it) {
                is HomeFragmentZZWJ -> homeFragment = it
                is RecordFragmentZZWJ -> recordFragment = it
                is SettingFragment -> settingFragment = it
            }
        }
        // Only tab one's fragment is created here; the other two stay null until their tab is
        // clicked, unless they were restored.
        if (homeFragment == null) {
            homeFragment = HomeFragmentZZWJ()
        }
        // This must run after the fields are refilled, so that restored fragments get hidden and
        // the home fragment is not added twice.
        showDefaultTab()

        findViewById<RelativeLayout>(R.id.ll_one)!!.setOnClickListener {

            // Only this activity sets the selected flag, so clicking the current tab returns
            // before any transaction, restyling or analytics event.
            if (findViewById<RelativeLayout>(R.id.ll_one)?.isSelected!!) {
                return@setOnClickListener
            }
            val transaction = supportFragmentManager.beginTransaction()
            // Every fragment created so far is hidden first, so only the chosen one of the three
            // is left visible after the show or add.
            hideFragments(transaction)
            resetTabViews()
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            // Only tab one reports this analytics event; the other tabs send none.
            MobclickAgent.onEvent(this, "qlzq")
            // When the field is null, the fragment is created and added, and the field keeps it,
            // so later clicks only show it.
            homeFragment?.let {
                transaction.show(it)
            } ?: run {
                homeFragment = HomeFragmentZZWJ()
                transaction.add(R.id.container, homeFragment!!)
            }

            findViewById<TextView>(R.id.tv_one)!!.setTextColor(
                resources.getColor(
                    R.color.tab_selected_color_zzwj
                )
            )
            findViewById<ImageView>(R.id.iv_one)!!.setImageResource(R.mipmap.ic_main_left_sel)
            findViewById<RelativeLayout>(R.id.ll_one)!!.isSelected = true
            // The commit is scheduled rather than run at once, so the tab views above change
            // before the fragments switch.
            transaction.commit()
        }

        findViewById<RelativeLayout>(R.id.ll_two)!!.setOnClickListener {

            if (findViewById<RelativeLayout>(R.id.ll_two)?.isSelected!!) {
                return@setOnClickListener
            }
            val transaction = supportFragmentManager.beginTransaction()
            hideFragments(transaction)
            resetTabViews()
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            recordFragment?.let {
                transaction.show(it)
            } ?: run {
                recordFragment = RecordFragmentZZWJ()
                transaction.add(R.id.container, recordFragment!!)
            }

            findViewById<TextView>(R.id.tv_two)!!.setTextColor(
                resources.getColor(
                    R.color.tab_selected_color_zzwj
                )
            )
            findViewById<ImageView>(R.id.iv_two)!!.setImageResource(R.mipmap.ic_main_center_sel)
            findViewById<RelativeLayout>(R.id.ll_two)!!.isSelected = true
            transaction.commit()
        }

        findViewById<RelativeLayout>(R.id.ll_three)!!.setOnClickListener {

            if (findViewById<RelativeLayout>(R.id.ll_three)?.isSelected!!) {
                return@setOnClickListener
            }
            val transaction = supportFragmentManager.beginTransaction()
            hideFragments(transaction)
            resetTabViews()
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            settingFragment?.let {
                transaction.show(it)
            } ?: run {
                settingFragment = SettingFragment()
                transaction.add(R.id.container, settingFragment!!)
            }

            findViewById<TextView>(R.id.tv_three)!!.setTextColor(
                resources.getColor(
                    R.color.tab_selected_color_zzwj
                )
            )
            findViewById<ImageView>(R.id.iv_three)!!.setImageResource(R.mipmap.ic_main_right_sel)
            findViewById<RelativeLayout>(R.id.ll_three)!!.isSelected = true
            transaction.commit()
        }
    }

    /**
     * Puts all three tabs back to the unselected colour and icon. Callers then restyle only the
     * chosen tab, so the reset has to come before the marking.
     */
    private fun resetTabViews() {
        findViewById<RelativeLayout>(R.id.ll_one)!!.isSelected = false
        findViewById<RelativeLayout>(R.id.ll_two)!!.isSelected = false
        findViewById<RelativeLayout>(R.id.ll_three)!!.isSelected = false

        findViewById<TextView>(R.id.tv_one)!!.setTextColor(resources.getColor(R.color.tab_default_color_zzwj))
        findViewById<TextView>(R.id.tv_two)!!.setTextColor(resources.getColor(R.color.tab_default_color_zzwj))
        findViewById<TextView>(R.id.tv_three)!!.setTextColor(resources.getColor(R.color.tab_default_color_zzwj))

        findViewById<ImageView>(R.id.iv_one)!!.setImageResource(R.mipmap.ic_main_left_unsel)
        findViewById<ImageView>(R.id.iv_two)!!.setImageResource(R.mipmap.ic_main_center_unsel)
        findViewById<ImageView>(R.id.iv_three)!!.setImageResource(R.mipmap.ic_main_right_unsel)
    }

    /**
     * A hide is queued only for fragments that exist; null fields are skipped, so on first use
     * this may hide nothing.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        homeFragment?.let { transaction.hide(it) }
        recordFragment?.let { transaction.hide(it) }
        settingFragment?.let { transaction.hide(it) }
    }

    /**
     * Adds the home fragment, or shows it alone when it was restored, and marks tab one as selected
     * without going through the click handler.
     */
    private fun showDefaultTab() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val transaction = supportFragmentManager.beginTransaction()
        // isAdded is true for a fragment the manager restored. Adding it again would throw, so it
        // is shown and the others are hidden instead.
        if (homeFragment!!.isAdded) {
            hideFragments(transaction)
            transaction.show(homeFragment!!)
        } else {
            transaction.add(R.id.container, homeFragment!!)
        }
        transaction.commit()

        // This sets the flag that the ll_one handler checks, so clicking tab one right away does
        // nothing.
        findViewById<RelativeLayout>(R.id.ll_one)!!.isSelected = true
        findViewById<TextView>(R.id.tv_one)!!.setTextColor(
            resources.getColor(
                R.color.tab_selected_color_zzwj
            )
        )
        findViewById<ImageView>(R.id.iv_one)!!.setImageResource(R.mipmap.ic_main_left_sel)
    }
}
