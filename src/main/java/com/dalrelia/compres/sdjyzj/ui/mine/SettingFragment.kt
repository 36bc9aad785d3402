/*
 * Builds the settings screen and wires each row of its layout to an action: opening web pages or
 * activities, showing dialogs, checking for an update, or flipping a stored switch. `initViews`
 * finds every row through `findCachedView`, so it must run while the fragment's view exists, and
 * `onDestroyView` empties that cache. A flag in `Cache` set in `initViews` is consumed by the next
 * `onResume`, which loads the native ad into `fl_container`. `checkUpdate` asks the server for a
 * version config and shows either an update dialog or a toast. Confirming the account-deletion
 * dialog schedules `exitRunnable`, which resets stored consent and exits the app three seconds
 * later.
 */
package com.dalrelia.compres.sdjyzj.ui.mine

import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.app.compress.core.api.RetrofitClient
import com.app.compress.core.config.AppConfig
import com.app.compress.core.config.JGQAC
import com.app.compress.core.dialog.ConfirmDialog
import com.app.compress.core.dialog.UpdateCallback
import com.app.compress.core.dialog.UpdateDialog
import com.app.compress.core.ext.loadNativeAd
import com.app.compress.core.ext.setOnToggle
import com.app.compress.core.util.AdHelper
import com.app.compress.core.util.AppInfo
import com.app.compress.core.util.AppManager
import com.app.compress.core.util.Cache
import com.app.compress.core.util.ChannelUtil
import app.core.ui.common.util.ClickUtils as ClickHelper
import com.app.compress.core.util.ToastHelper
import com.app.compress.core.util.VersionUtil
import com.app.compress.core.web.ui.WebActivity
import com.google.gson.Gson
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.api.ZZWJApiResult
import com.dalrelia.compres.sdjyzj.bean.JGQUpdateBean
import com.dalrelia.compres.sdjyzj.bean.JGQUpdateInfoBean
import com.dalrelia.compres.sdjyzj.bean.JGQUpdateRequest
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingFragment : BaseZZWJFragment() {
    internal var exitDialog: ConfirmDialog? = null
    private var updateDialog: UpdateDialog? = null
    private var updateCallback: UpdateCallback? = null
    /**
     * Maps a view id to the view found for it; it is created on first lookup and emptied in
     * `onDestroyView`, so views from an old view hierarchy are not handed out.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Clears any other pending work on `exitHandler`, sets the `JGQAC` switch and the stored
     * privacy agreement to false, then exits the app.
     */
    private val exitRunnable: Runnable = Runnable {
        exitHandler.removeCallbacksAndMessages(null)
        JGQAC.getInstance().setChecked(false)
        AppConfig.setAgreePrivacy(false)
        AppManager.getInstance().exitApp()
    }
    private var loadingDialog: ConfirmDialog? = null
    /**
     * `exitRunnable` is posted on this handler rather than on `handler`, so the clearing in
     * `onDestroy` does not cancel a scheduled exit.
     */
    private var exitHandler: Handler = Handler(Looper.getMainLooper())
    override val layoutId: Int
        get() {
            return R.layout.fragment_setting;
        }

    override fun initData() {

    }

    /**
     * Every lookup below is cast without a null check, so this must run after the fragment's view
     * is created, or the cast of a null result throws.
     */
    override fun initViews() {
        val tvBeian: TextView = findCachedView(R.id.tv_beian) as TextView;
        val paint: TextPaint = tvBeian.getPaint();
        // Assigning the flags replaces the paint's existing flags, so only the underline flag is
        // left set.
        paint.flags = Paint.UNDERLINE_TEXT_FLAG;
        val llBeian: LinearLayout = findCachedView(R.id.ll_beian) as LinearLayout;
        ClickHelper.setOnSingleClick(llBeian, object : ClickHelper.OnSingleClickListener {
            override fun onSingleClick() {
                WebActivity.start(requireActivity(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案", 1)
            }
        })
        // Marks that the next `onResume` should load the native ad. For example, `initViews` and
        // then `onResume` loads it once, and returning later from About leaves the flag false, so
        // no second load happens.
        Cache.put("is_setting_native", true);
        AdHelper.load(requireActivity(), false);
        val tvVersion: TextView = findCachedView(R.id.tv_version) as TextView;
        tvVersion.setText("V " + AppInfo.getVersionName());
        val ivCheck: ImageButton = findCachedView(R.id.iv_check) as ImageButton;
        // The toggle starts from the stored `JGQAC` state, and each toggle flips the selection and
        // writes it back, so the button and the stored value stay in step.
        ivCheck.setSelected(JGQAC.getInstance().isChecked());
        setOnToggle(ivCheck) {
            ivCheck.isSelected = !ivCheck.isSelected
            JGQAC.getInstance().setChecked(ivCheck.isSelected)
        }
        val update: RelativeLayout = findCachedView(R.id.rl_update1) as RelativeLayout;
        ClickHelper.setOnSingleClick(update, object : ClickHelper.OnSingleClickListener {
            override fun onSingleClick() {
                checkUpdate()
            }
        });
        val rlInvite1: RelativeLayout = findCachedView(R.id.rl_invite1) as RelativeLayout;
        ClickHelper.setOnSingleClick(rlInvite1, object : ClickHelper.OnSingleClickListener {
            override fun onSingleClick() {
                // The callback object is created on the first click and reused for later clicks.
                if (updateCallback == null) {
                    updateCallback = UpdateCallback(requireActivity())
                }
                updateCallback!!.show()
            }
        });
        val rlGywm: RelativeLayout = findCachedView(R.id.rl_gywm) as RelativeLayout;
        ClickHelper.setOnSingleClick(rlGywm, object : ClickHelper.OnSingleClickListener {
            override fun onSingleClick() {
                startActivity(Intent(requireActivity(), AboutUsActivity::class.java))
            }
        });
        val rlYjfk: RelativeLayout = findCachedView(R.id.rl_yjfk) as RelativeLayout;
        ClickHelper.setOnSingleClick(rlYjfk, object : ClickHelper.OnSingleClickListener {
            override fun onSingleClick() {
                startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
            }
        });
        val rlYs: RelativeLayout = findCachedView(R.id.rl_ys) as RelativeLayout;
        ClickHelper.setOnSingleClick(rlYs, object : ClickHelper.OnSingleClickListener {
            override fun onSingleClick() {
                WebActivity.start(requireActivity(), AppConfig.PRIVACY_URL, "隐私政策", 1)
            }
        });
        val rlAccount: RelativeLayout = findCachedView(R.id.rl_account_unregist) as RelativeLayout;
        ClickHelper.setOnSingleClick(rlAccount, AccountCenterClickListener(this));
        val rlSdkList: RelativeLayout = findCachedView(R.id.rl_sdk) as RelativeLayout;
        ClickHelper.setOnSingleClick(rlSdkList, object : ClickHelper.OnSingleClickListener {
            override fun onSingleClick() {
                WebActivity.start(requireActivity(), AppConfig.SDK_LIST_URL, "第三方SDK列表", 1)
            }
        });
        val rlCollectList: RelativeLayout = findCachedView(R.id.rl_detailed) as RelativeLayout;
        ClickHelper.setOnSingleClick(rlCollectList, object : ClickHelper.OnSingleClickListener {
            override fun onSingleClick() {
                WebActivity.start(requireActivity(), AppConfig.INFO_LIST_URL, "个人信息收集清单", 1)
            }
        });
        val rlDeleteUser: RelativeLayout = findCachedView(R.id.rl_delete_user) as RelativeLayout;
        ClickHelper.setOnSingleClick(rlDeleteUser, object : ClickHelper.OnSingleClickListener {
            override fun onSingleClick() {
                showExitDialog()
            }
        });
    }

    /**
     * Sends the app source, the channel name and a config key, then reads `configValue` as a JSON
     * string and parses it with Gson into `JGQUpdateInfoBean`. An update dialog appears only if
     * the code is 200, data is present, `configValue` is non-empty, `status` is 1 and `needUpdate`
     * says the installed version is older. Every other branch shows the "already the latest
     * version" toast, except one: `status` 1 with a null info or a null `versionId` shows nothing.
     */
    fun checkUpdate() {
        val request: JGQUpdateRequest = JGQUpdateRequest();
        request.appSource = "sdjyzj";
        request.channelName = ChannelUtil.getChannelName(requireActivity());
        request.configKey = "version_message_info";
        // The coroutine starts on the main dispatcher, so the dialog and the toasts after the
        // network call are shown on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result: ZZWJApiResult<JGQUpdateBean> = RetrofitClient(2).getService().checkUpdate(request)
                if (result.code == 200 && result.data != null) {
                    val data: JGQUpdateBean = result.data!!
                    if (!data.configValue.isNullOrEmpty()) {
                        val info = Gson().fromJson(data.configValue, JGQUpdateInfoBean::class.java)
                        if (data.status == 1) {
                            if (info != null && info.versionId != null) {
                                // The installed version name is compared with the server's
                                // `versionId`, and the comparison rule lives in `VersionUtil`.
                                if (VersionUtil.needUpdate(AppInfo.getVersionName(), info.versionId!!)) {
                                    // If `versionBody`, `downloadUrl` or `mustUpdate` is null, the
                                    // `!!` throws inside the try. The catch then shows the
                                    // "already the latest version" toast instead of a dialog.
                                    updateDialog = UpdateDialog(
                                        requireActivity(),
                                        info.versionId!!,
                                        info.versionBody!!,
                                        info.downloadUrl!!,
                                        info.mustUpdate!!
                                    )
                                    updateDialog!!.show()
                                } else {
                                    ToastHelper.show("您已是最新版本")
                                }
                            }
                        } else {
                            ToastHelper.show("您已是最新版本")
                        }
                    } else {
                        ToastHelper.show("您已是最新版本")
                    }
                } else {
                    ToastHelper.show("您已是最新版本")
                }
            } catch (e: Exception) {
                ToastHelper.show("您已是最新版本")
            }
        }
    }

    /**
     * The dialog is created once and reused, and its confirm listener is set again on every call.
     * Confirming shows a toast and posts `exitRunnable` with a 3000 ms delay.
     */
    fun showExitDialog() {
        if (loadingDialog == null) {
            loadingDialog = ConfirmDialog(requireActivity(), 1);
        }
        loadingDialog!!.setOnConfirmListener(ConfirmDialog.Listener({
            Toast.makeText(requireActivity(), "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
            exitHandler.postDelayed(exitRunnable, 3000)
        }));
        loadingDialog!!.show();
    }

    override fun onResume() {
        super.onResume();
        // The check runs only once per set flag, because the flag is cleared before the ad loads.
        if (Cache.getBoolean("is_setting_native")) {
            Cache.put("is_setting_native", false);
            loadNativeAd(requireActivity(), findCachedView(R.id.fl_container) as FrameLayout);
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    override fun onDestroyView() {
        super.onDestroyView();
        // Empties the cache so that a recreated view hierarchy is looked up afresh.
        clearViewCache();
    }

    // Looks up a view of the fragment's layout once and keeps it for later calls.
    fun findCachedView(id: Int): View? {
        // The map is created on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached: View? = viewCache!![id]
        // A null result is stored too, so an id not found in the layout is looked up again on
        // every call.
        if (cached == null) {
            // Returns null when the fragment has no view, either before it is created or after it
            // is destroyed, and caches nothing in that case.
            val root: View = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
