package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.bean.DocumentRefresh
import common.lib.core.base.bean.DocumentItem
import common.lib.core.base.dialog.ProgressDialogHelper
import common.lib.core.base.helper.ActionHelper
import common.lib.core.base.util.FileOpenUtils
import common.lib.core.base.util.StringUtils
import kotlin.Triple
import org.greenrobot.eventbus.EventBus
import java.io.File
import unnamed.FileUtils

class ItemMenuAction(
    private val activity: ItemMenuHandler,
    private val type: Int,
    private val positon: Int
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            //单个重命名
            1 -> {
                // The helper is created on first use and reused by later renames.
                if (activity.activity.repository == null) {
                    activity.activity.repository = ProgressDialogHelper(activity.activity)
                }
                activity.activity.repository!!.show()
                activity.activity.repository!!.setOnCancelListener()
                activity.activity.repository!!.setOnDismissListener(object : ProgressDialogHelper.OnSelectorListener {
                    override fun onRenameConfirmed(content: String) {
                        val baseQuickAdapter =
                            activity.activity.selectDialog
                        val mData = baseQuickAdapter?.data
                        val documentsFXBean: DocumentItem? =
                            if (baseQuickAdapter != null && mData != null) {
                                mData[positon]
                            } else null
                        // Throws if selectDialog or its data is null; positon must be a valid
                        // index there too.
                        documentsFXBean!!
                        val renamed: Triple<Boolean, String?, String?> =
                            FileUtils.renameFile(
                                activity.activity,
                                documentsFXBean.path,
                                content
                            )
                        // On a failed rename nothing changes and no toast is shown.
                        if (renamed.first) {
                            StringUtils.showToast("重命名成功")
                            val baseQuickAdapterMD =
                                activity.activity.selectDialog
                            val mDataMD = baseQuickAdapterMD?.data
                            val documentsFXBeanMD: DocumentItem? =
                                if (baseQuickAdapterMD != null && mDataMD != null) {
                                    mDataMD[positon]
                                } else null
                            documentsFXBeanMD!!
                            // The second result value, with its extension removed, goes to
                            // setFileType; a null becomes an empty string.
                            documentsFXBeanMD.setFileType(
                                FileUtils.removeExtension(
                                    renamed.second ?: ""
                                )
                            )
                            val baseQuickAdapterSH =
                                activity.activity.selectDialog
                            val mDataSH = baseQuickAdapterSH?.data
                            val documentsFXBeanSH: DocumentItem? =
                                if (baseQuickAdapterSH != null && mDataSH != null) {
                                    mDataSH[positon]
                                } else null
                            documentsFXBeanSH!!
                            documentsFXBeanSH.setDisplayName(renamed.third ?: "")
                            // Only this row is redrawn; the posted DocumentRefresh lets other
                            // subscribers reload.
                            activity.activity.selectDialog?.notifyItemChanged(positon)
                            EventBus.getDefault().post(DocumentRefresh())
                        }

                    }
                })
            }
            //单个压缩
            2 -> {
                val selectAll = activity.activity.allSelected
                // Uses the same rule as ClassifyActionCallback: only 6 uses startClassifyAll. The
                // path comes from loadDisposable at itemPosition, not positon.
                if (selectAll == null || selectAll != 6) {
                    activity.activity.startClassify(
                        listOf(
                            activity.activity.loadDisposable.get(
                                activity.itemPosition
                            ).path
                        )
                    )
                } else {
                    activity.activity.startClassifyAll(
                        listOf(
                            activity.activity.loadDisposable.get(
                                activity.itemPosition
                            ).path
                        )
                    )
                }
            }

            // 以当前文件作为唯一选中项执行操作
            3 -> {
                // Clearing first leaves this item as the only entry passed to editMode.
                activity.activity.selectedDocuments.clear()
                activity.activity.selectedDocuments.add(
                    activity.activity.selectDialog?.data?.get(
                        positon
                    )!!
                )
                ActionHelper.showRenameDialog(activity.activity, 1) {
                    activity.activity.editMode(activity.activity.selectedDocuments)
                }
            }

            //文件打开查看
            4 -> {
                val documentFile: DocumentItem? =
                    activity.activity.selectDialog?.data?.get(positon)
                // Throws if selectDialog or its data is null.
                documentFile!!
                FileOpenUtils.openFile(
                    activity.activity,
                    4, File(documentFile.path)
                )
            }
        }
    }
}
