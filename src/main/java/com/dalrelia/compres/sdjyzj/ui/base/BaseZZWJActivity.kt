/*
 * Base activity that fixes the startup order for its subclasses. It applies the theme, sets the
 * layout from getLayoutId, locks portrait, registers with AppActivityManager and sets up the
 * status bar. It then calls onPrepare and setupPage, and setupPage runs initViews before initData.
 * onDestroy removes the activity from the manager's stack, which pairs with the registration done
 * in onCreate.
 */
package com.dalrelia.compres.sdjyzj.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import common.lib.core.core.ext.ThemeConfig
import common.lib.core.core.util.AppActivityManager

/**
 * Activity基类
 */
abstract class BaseZZWJActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView, so the layout is inflated
        // with that theme.
        setTheme(ThemeConfig.getThemeResId())
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())


        try {
            // Any exception from the orientation request is swallowed, so startup carries on
            // unlocked.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }


        AppActivityManager.getInstance().addActivity(this)

        initImmersionBar()

        // This hook runs after the layout and status bar are ready but before setupPage; the
        // default does nothing.
        onPrepare()
        setupPage(savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        AppActivityManager.getInstance().activityStack.remove(this)
    }


    open fun onPrepare() {

    }


    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }


    abstract fun getLayoutId(): Int

    abstract fun initViews(savedInstanceState: Bundle?)

    abstract fun initData()

    /**
     * Overrides should call super so that initViews still runs before initData.
     */
    open fun setupPage(savedInstanceState: Bundle?) {
        initViews(savedInstanceState)
        initData()
    }


}
