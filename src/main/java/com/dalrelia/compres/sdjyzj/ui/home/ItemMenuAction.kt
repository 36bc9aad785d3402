/*
 * Runs one context-menu action for a single list row when invoked, chosen by type: 1 renames, 2
 * compresses, 3 deletes and 4 shares; any other type does nothing. Every action reaches the screen
 * through activity.activity. Types 1, 3 and 4 read the row from the adapter's data at positon,
 * while type 2 reads fileItems at activity.position. After a successful rename, the row's name and
 * path are updated in the adapter data, that row is redrawn, and a DocumentRefresh event is
 * posted.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.bean.DocumentRefresh
import common.lib.core.base.bean.DocumentItem
import app.dialog.popup.sheet.compress.RenameDialog
import appcore.common.support.support.utils.ShareUtils
import com.app.filemanager.core.ext.deleteFileDialog
import common.lib.core.base.util.Toaster
import kotlin.Triple
import org.greenrobot.eventbus.EventBus
import java.io.File
import unnamed.FileUtils

class ItemMenuAction(
    private val activity: DocumentsClassifyItemMenuListener,
    private val type: Int,
    private val positon: Int
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            //单个重命名
            1 -> {
                // The rename dialog is created lazily on the first rename and then kept on the
                // activity, so later renames reuse the same instance.
                if (activity.activity.itemRenameDialog == null) {
                    activity.activity.itemRenameDialog = RenameDialog(activity.activity)
                }
                activity.activity.itemRenameDialog!!.show()
                activity.activity.itemRenameDialog!!.showKeyboard()
                // The confirm listener is set on each invocation after show(), and it captures
                // this instance's positon.
                activity.activity.itemRenameDialog!!.setConfirmListener(object : RenameDialog.OnConfirm {
                    override fun onConfirm(content: String) {
                        val baseQuickAdapter =
                            activity.activity.adapter
                        val mData = baseQuickAdapter?.data
                        val documentsFXBean: DocumentItem? =
                            if (baseQuickAdapter != null && mData != null) {
                                mData[positon]
                            } else null
                        // Throws if adapter or its data is null; positon must be a valid
                        // index there too.
                        documentsFXBean!!
                        // Of the result, first decides success, second feeds the new name and
                        // third feeds the new path. When first is false, nothing in the list
                        // changes and no toast is shown.
                        val renamed: Triple<Boolean, String?, String?> =
                            FileUtils.renameFile(
                                activity.activity,
                                documentsFXBean.path,
                                content
                            )
                        if (renamed.first) {
                            Toaster.showToast("重命名成功")
                            // Before each update the row is fetched from the adapter again by
                            // positon, with the same null and index requirements as before.
                            val baseQuickAdapterMD =
                                activity.activity.adapter
                            val mDataMD = baseQuickAdapterMD?.data
                            val documentsFXBeanMD: DocumentItem? =
                                if (baseQuickAdapterMD != null && mDataMD != null) {
                                    mDataMD[positon]
                                } else null
                            documentsFXBeanMD!!
                            // The second result value, with its extension removed, goes to
                            // setName; a null becomes an empty string.
                            documentsFXBeanMD.setName(
                                FileUtils.removeExtension(
                                    renamed.second ?: ""
                                )
                            )
                            val baseQuickAdapterSH =
                                activity.activity.adapter
                            val mDataSH = baseQuickAdapterSH?.data
                            val documentsFXBeanSH: DocumentItem? =
                                if (baseQuickAdapterSH != null && mDataSH != null) {
                                    mDataSH[positon]
                                } else null
                            documentsFXBeanSH!!
                            // A null third value leaves the item with an empty path.
                            documentsFXBeanSH.setPath(renamed.third ?: "")
                            // notifyItemChanged redraws only this row. The EventBus post tells
                            // subscribers of DocumentRefresh to update their own views.
                            activity.activity.adapter?.notifyItemChanged(positon)
                            EventBus.getDefault().post(DocumentRefresh())
                        }

                    }
                })
            }
            //单个压缩
            2 -> {
                val selectAll = activity.activity.fileType
                // Uses the same rule as ClassifyActionCallback: only 6 uses showPickDialog. The
                // path comes from fileItems at position, not positon.
                if (selectAll == null || selectAll != 6) {
                    // The item is wrapped as a one-element list, so it goes through the same
                    // dialogs as a multi-select compress.
                    activity.activity.showCompressFormatDialog(
                        listOf(
                            activity.activity.fileItems.get(
                                activity.position
                            ).path
                        )
                    )
                } else {
                    activity.activity.showPickDialog(
                        listOf(
                            activity.activity.fileItems.get(
                                activity.position
                            ).path
                        )
                    )
                }
            }

            // 以当前文件作为唯一选中项执行操作
            3 -> {
                // Clearing first leaves this item as the only entry passed to removeSelected.
                activity.activity.selectedItems.clear()
                // The !! throws if the adapter or its data is null, and get throws if positon is
                // out of range.
                activity.activity.selectedItems.add(
                    activity.activity.adapter?.data?.get(
                        positon
                    )!!
                )
                // removeSelected runs only inside the callback handed to deleteFileDialog, not
                // directly from this action.
                activity.activity.deleteFileDialog(1) {
                    activity.activity.removeSelected(activity.activity.selectedItems)
                }
            }

            //文件分享
            4 -> {
                val documentFile: DocumentItem? =
                    activity.activity.adapter?.data?.get(positon)
                // Throws if adapter or its data is null.
                documentFile!!
                // The file is built from the row's stored path with share code 4. Its existence is
                // not checked here.
                ShareUtils.share(
                    activity.activity,
                    4, File(documentFile.path)
                )
            }
        }
    }
}
