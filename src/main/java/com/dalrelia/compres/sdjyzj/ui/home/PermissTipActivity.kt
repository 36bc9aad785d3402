/*
 * Shows a storage-permission tip screen whose open button asks for storage permission through
 * StoragePermission and then opens the system file picker and closes itself. When a result for
 * request 1001 arrives, onActivityResult checks the permission again and opens the same picker.
 * initViews sets up the title bar, the back button and the open button, and starts a coroutine
 * that shows the tip text for a while and then hides it.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.core.common.common.util.TitleBarHelper
import lib.core.common.common.util.ClickUtils
import lib.core.common.common.util.ClickUtils.setOnDebounceClick
import lib.core.common.common.permission.StoragePermission

class PermissTipActivity : BaseZZWJActivity() {


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {

                // On return for request 1001, the picker opens only if
                // StoragePermission.checkPermission now passes. Otherwise this screen stays open.
                if (StoragePermission.checkPermission(this)) {
                    // The picker accepts any MIME type, and CATEGORY_OPENABLE limits it to content
                    // that can be opened as a stream.
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "*/*" // 可根据具体需求设置类型，如 "image/*" 用于选择图片
                        addCategory(Intent.CATEGORY_OPENABLE)
                    }
                    try {
                        startActivityForResult(intent, 100)
                    } catch (e: android.content.ActivityNotFoundException) {
                        // 若设备未安装文件管理器，给出提示
                        Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show()
                    }
                    // finish() runs after both a successful launch and the not-found toast, so
                    // this screen closes either way.
                    finish()
                }
            }
        }
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int = R.layout.activity_permiss_tip

    override fun initViews(savedInstanceState: Bundle?) {

        val rlTop=findViewById<RelativeLayout>(R.id.rl_top)
        TitleBarHelper.setTitleBar(this,rlTop)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        val openThet= findViewById<TextView>(R.id.tv_open)
        openThet.setOnDebounceClick(
            action =object : ClickUtils.OnOpenClickListener{
                override fun onOpenClick() {
                    // The lambda builds the same picker intent as the 1001 branch of
                    // onActivityResult, so the MIME type or request code must be changed in both
                    // places.
                    StoragePermission.requestPermission(this@PermissTipActivity, "stro_permiss") {
                        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            type = "*/*" // 可根据具体需求设置类型，如 "image/*" 用于选择图片
                            addCategory(Intent.CATEGORY_OPENABLE)
                        }
                        try {
                            startActivityForResult(intent, 100)
                        } catch (e: android.content.ActivityNotFoundException) {
                            // 若设备未安装文件管理器，给出提示
                            Toast.makeText(this@PermissTipActivity, "请安装文件管理器", Toast.LENGTH_SHORT).show()
                        }
                        // As in onActivityResult, the screen closes whether or not a file manager
                        // was found.
                        finish()

                    }
                }
            })
        val tipTv= findViewById<TextView>(R.id.tv_tip)

        tipTv.showAndHideWithCoroutine()
    }
    /**
     * With the defaults, the view turns visible 1000 ms after launch and gone 4000 ms later, at
     * 5000 ms. Running in the activity's lifecycleScope cancels the coroutine when the activity is
     * destroyed, so neither visibility change runs on a destroyed screen.
     */
    fun View.showAndHideWithCoroutine(
        showDuration: Long = 4000L,
        lifecycleScope: CoroutineScope = this@PermissTipActivity.lifecycleScope
    ) {
        lifecycleScope.launch {
            delay(1000L)          // 延迟1秒后显示
            this@showAndHideWithCoroutine.visibility = View.VISIBLE   // 显示控件
            delay(showDuration)   // 显示指定时长
            this@showAndHideWithCoroutine.visibility = View.GONE      // 隐藏控件
        }
    }

}
