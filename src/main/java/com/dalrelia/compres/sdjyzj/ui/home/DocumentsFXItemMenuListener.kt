/*
 * Handles the choice made in a file's operation menu on the documents screen, and picks rename,
 * compress, delete or share by menu id. The activity holds the shared state that every branch
 * uses: its reusable rename dialog, its document list, its adapter and its selected items. Each
 * action runs inside ActionRunner.showAsync.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import app.lib.base.core.action.ActionRunner
import app.lib.base.core.model.DocumentItem
import app.dialog.popup.sheet.compress.RenameDialog
import app.dialog.popup.sheet.compress.FileOperationDialog
import appcore.common.support.support.utils.ShareUtils
import com.app.filemanager.core.ext.deleteFileDialog

internal class DocumentsFXItemMenuListener(activity: DocumentsFXActivity, index: Int) :
    FileOperationDialog.OnSelectListener {
    val activity: DocumentsFXActivity
    val index: Int
    override fun onSelect(menuId: Int, position: Int) {
        ActionRunner.showAsync(activity) {
            when (menuId) {
                1 -> {
                    // The rename dialog is built only once and kept on the activity, so later menu
                    // picks reuse it; the confirm listener is set again on every pick.
                    if (activity.itemRenameDialog == null) {
                        activity.itemRenameDialog =
                            RenameDialog(activity)
                    }
                    activity.itemRenameDialog!!.show()
                    activity.itemRenameDialog!!.showKeyboard()
                    activity.itemRenameDialog!!.setConfirmListener(RenameListener(this))
                }
                2 -> {
                    // The single path is wrapped in a list, so the compress format dialog gets
                    // exactly one file.
                    activity.showCompressFormatDialog(
                        listOf(
                            activity.documents?.get(index)!!.path
                        )
                    )
                }
                3 -> {
                    // Clearing first leaves the tapped item as the only selection, so once the
                    // user confirms, removeSelected gets exactly that one item.
                    activity.selectedItems.clear()
                    activity.selectedItems.add(
                        (activity.documentAdapter?.data
                            ?.get(position) as DocumentItem?)!!
                    )
                    activity.deleteFileDialog(1) {
                        activity.removeSelected(
                            activity.selectedItems
                        )
                    }
                }
                4 -> {
                    ShareUtils.share(
                        activity,
                        4,
                        java.io.File(
                            activity
                                .documentAdapter?.data?.get(position)!!.path
                        )
                    )
                }
            }
        }
    }

    init {
        this.activity = activity
        this.index = index
    }
}
