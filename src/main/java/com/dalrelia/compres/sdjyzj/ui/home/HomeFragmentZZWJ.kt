/*
 * Builds the home screen: initViews wires each tile, link and text view in the fragment_home_zzwj
 * layout to a click handler, and each handler runs its work inside a HomeGates.request callback.
 * Most actions then pass a HomeGates.check on the "isHomeAudio" key before opening a screen with
 * request code 999. The file-management entry instead opens the system content picker with code
 * 100, or PermissTipActivity when HomeGates.isGranted is false. The "isFirst1" flag is shared by
 * initViews and onResume, so the native banner is shown only on the first resume after the views
 * are built.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import android.content.Intent
import android.graphics.Paint
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJFragment
import com.dalrelia.compres.sdjyzj.ui.gszh.LaserPhotoFormatListActivity

import shared.common.core.core.util.HomeTopBar
import shared.common.core.core.util.ViewClicks
import appcore.common.support.support.utils.MmkvUtils
import shared.common.core.core.ext.HomeGates
import shared.common.core.core.web.common.WebLauncher
import intents.support.core.ext.IntentLauncher

class HomeFragmentZZWJ : BaseZZWJFragment() {
    override fun initViews() {
        // Set to true each time the views are built and cleared in onResume, so recreating the
        // view arms the banner again.
        MmkvUtils.put("isFirst1", true)
        val top = requireView().findViewById<RelativeLayout>(R.id.ll_home_top)
        // HomeTopBar.bind receives both the activity and the top layout, so the bar's own
        // behaviour lives outside this fragment.
        HomeTopBar.bind(requireActivity(), top)
        ViewClicks.setOnClick(requireView().findViewById<TextView>(R.id.tv_file_management), object : ViewClicks.OnClickListener {
            override fun onClick() {
                // The callback checks isGranted itself, so the branch chosen depends on the state
                // when the callback runs, not at the time of the click.
                HomeGates.request(requireActivity()) {
                    if (HomeGates.isGranted(requireActivity())) {
                        // "isFirst" is written here but nothing in this file reads it.
                        MmkvUtils.put("isFirst", true)
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "*/*"
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        try {
                            // Request code 100 keeps this result apart from the 999 used by every
                            // other screen launched here.
                            startActivityForResult(intent, 100)
                        } catch (ex: android.content.ActivityNotFoundException) {
                            // startActivityForResult throws ActivityNotFoundException when no app
                            // handles the intent, so a short toast is shown instead of crashing.
                            Toast.makeText(activity, "请安装文件管理器", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Without the permission, the user is sent to an explanatory screen
                        // instead of the picker.
                        IntentLauncher.start(requireActivity(), PermissTipActivity::class.java)
                    }
                }
            }
        })

        // This tile and icon_fun_zip both call openDecompressionPicker, so the two open the same
        // screen.
        ViewClicks.setOnClick(requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.im_fun_decompression),
            object : ViewClicks.OnClickListener {
                override fun onClick() {
                    HomeGates.request(requireActivity()) {
                        openDecompressionPicker()
                    }
                }
            })

        ViewClicks.setOnClick(requireView().findViewById<ImageView>(R.id.im_fun_photo), object : ViewClicks.OnClickListener {
            override fun onClick() {
                HomeGates.request(requireActivity()) {
                    openPhotoPicker()
                }
            }
        })
        ViewClicks.setOnClick(requireView().findViewById<ImageView>(R.id.im_fun_document), object : ViewClicks.OnClickListener {
            override fun onClick() {
                HomeGates.request(requireActivity()) {
                    openDocumentPicker()
                }
            }
        })
        ViewClicks.setOnClick(requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.icon_fun_zip),
            object : ViewClicks.OnClickListener {
                override fun onClick() {
                    HomeGates.request(requireActivity()) {
                        openDecompressionPicker()
                    }
                }
            })

        // Uses a plain start rather than startActivityForResult, so no result returns to this
        // fragment.
        ViewClicks.setOnClick(requireView().findViewById<ImageView>(R.id.icon_fun_gszh), object : ViewClicks.OnClickListener {
            override fun onClick() {
                HomeGates.request(requireActivity()) {
                    HomeGates.check(requireActivity(), "isHomeAudio") {
                        IntentLauncher.start(requireActivity(), LaserPhotoFormatListActivity::class.java)
                    }
                }
            }
        })

        ViewClicks.setOnClick(requireView().findViewById<ImageView>(R.id.icon_fun_ypys), object : ViewClicks.OnClickListener {
            override fun onClick() {
                HomeGates.request(requireActivity()) {
                    HomeGates.check(requireActivity(), "isHomeAudio") {
                        // This launch targets the same activity as openPhotoPicker, which passes
                        // mediaType 3 instead of 1.
                        startActivityForResult(
                            IntentLauncher.intentFor(
                                requireActivity(),
                                FileZZWJActivity::class.java,
                                "mediaType" to 1
                            ), 999
                        )
                    }
                }
            }
        })

        // Assigning, rather than adding to, the flags leaves underline as the only paint flag on
        // this text view.
        requireView().findViewById<TextView>(R.id.tv_beian).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        ViewClicks.setOnClick(requireView().findViewById<LinearLayout>(R.id.ll_beian), object : ViewClicks.OnClickListener {
            override fun onClick() {
                HomeGates.request(requireActivity()) {
                    // The last two arguments are the page title and the flag value 1 that
                    // WebLauncher.open receives.
                    WebLauncher.open(
                        requireActivity(),
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                        "备案",
                        1
                    )
                }
            }
        })

    }

    /**
     * Sends "file_type" 6 to DocumentsClassifyFXActivity, and the result returns under code 999.
     */
    fun openDecompressionPicker() {
        HomeGates.request(requireActivity()) {
            HomeGates.check(requireActivity(), "isHomeAudio") {
                startActivityForResult(
                    IntentLauncher.intentFor(
                        requireActivity(),
                        DocumentsClassifyFXActivity::class.java,
                        "file_type" to 6
                    ), 999
                )
            }
        }
    }

    fun openPhotoPicker() {
        HomeGates.request(requireActivity()) {
            HomeGates.check(requireActivity(), "isHomeAudio") {
                startActivityForResult(
                    IntentLauncher.intentFor(
                        requireActivity(),
                        FileZZWJActivity::class.java,
                        "mediaType" to 3
                    ), 999
                )
            }
        }
    }

    /**
     * This is the only 999 launch that passes no extra to the target activity.
     */
    fun openDocumentPicker() {
        HomeGates.request(requireActivity()) {
            HomeGates.check(requireActivity(), "isHomeAudio") {
                startActivityForResult(
                    IntentLauncher.intentFor(
                        requireActivity(),
                        DocumentsFXActivity::class.java
                    ), 999
                )
            }
        }

    }

    /**
     * All setup happens in initViews, so there is nothing left to load here.
     */
    override fun initData() {}
    override val layoutId: Int
        get() = R.layout.fragment_home_zzwj

    override fun onResume() {
        super.onResume()
        // Only true once initViews has stored true under "isFirst1". It is then set to false before
        // the banner is shown.
        if (MmkvUtils.getBoolean("isFirst1")) {
            MmkvUtils.put("isFirst1", false)
            // The banner goes into the fy_home_native container, with 1 as the last argument.
            HomeGates.showBanner(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fy_home_native), 1)
        }

    }

    /**
     * This and onDestroy only call the superclass and add no behaviour of their own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
