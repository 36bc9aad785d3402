/*
 * Lists the documents of one file type, chosen by the "file_type" intent extra (1 to 6 for DOC,
 * XLS, PPT, PDF, TXT, ZIP), and lets the user select, sort, delete, compress or unzip them.
 * initViews sets the titles and click handlers, then initSelectAll loads the list on an IO thread
 * and builds the adapter back on the main thread. fileItems, the adapter data, editMode and
 * allSelected are shared by the select-all bar, the edit toggle and the sort and delete actions,
 * and each of these ends by calling updateSelectState. Dialogs are created lazily, reused, and
 * have their listeners rebound on each show so they capture the current file list.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.core.common.common.ad.AdHelper
import app.core.common.common.data.DocumentItem
import app.core.common.common.data.FileFJGQManager
import app.core.common.common.data.UriPathResolver
import app.dialog.popup.sheet.compress.CompressProgressDialog
import app.dialog.popup.sheet.compress.QuickUnzipDialog
import app.dialog.popup.sheet.compress.RenameDialog
import app.dialog.popup.sheet.compress.FileOperationDialog
import app.dialog.popup.sheet.util.ClickUtils as ClickHelper
import app.core.common.common.util.SpStringUtil
import app.core.common.common.util.ToastHelper
import app.core.common.common.util.WasteHelper
import com.app.filemanager.core.ext.deleteFileDialog

import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.adapter.ZZWJDocumentClassifyAdapter
import com.dalrelia.compres.sdjyzj.bean.DocumentRefresh
import com.dalrelia.compres.sdjyzj.dialog.DeleteSuccessDialog
import com.dalrelia.compres.sdjyzj.dialog.CompressFormatDialog
import com.dalrelia.compres.sdjyzj.dialog.SortDialog
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJActivity

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.zzwj_document_class_layout.*

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

/**
 * 分类 页面
 */
class DocumentsClassifyFXActivity : BaseZZWJActivity() {
    /**
     * Stays null until the background load completes, so handlers that run before then act on
     * nothing.
     */
    internal var adapter: ZZWJDocumentClassifyAdapter? = null
    /**
     * Replaced wholesale by the background load in initSelectAll, then handed to the adapter; the
     * sort methods reorder this list in place.
     */
    internal var fileItems: MutableList<DocumentItem> = ArrayList()
    internal var fileType: Int? = null

    /**
     * Mirrors whether every item is selected; the select-all bar reads it to decide which way to
     * flip.
     */
    internal var allSelected = false

    /**
     * Changed only by single-item taps in edit mode; select-all and toggleEdit do not touch it.
     */
    internal var selectedItems: MutableList<DocumentItem> = ArrayList()

    /**
     * Counts selected items in the adapter data. The all-selected state needs a count above zero
     * that equals fileItems.size, so 3 of 3 selected shows "取消全选", while an empty list (0 of 0)
     * stays "全选". The title then gets the current item count for types 1 to 6; any other type
     * leaves it unchanged.
     */
    internal fun updateSelectState() {
        val selectedCount = adapter?.data?.filter { it.isSelected }?.size
        if (selectedCount != null && selectedCount > 0 && selectedCount == fileItems.size) {
            tv_state.text = "取消全选"
            allSelected = true
            im_select.isSelected = true
        } else {
            tv_state.text = "全选"
            allSelected = false
            im_select.isSelected = false
        }
        when (fileType) {
            1 -> {
                tv_docu_title.text = "所有DOC ${adapter?.data?.size}"
            }
            2 -> {
                tv_docu_title.text = "所有XLS ${adapter?.data?.size}"
            }
            3 -> {
                tv_docu_title.text = "所有PPT ${adapter?.data?.size}"
            }
            4 -> {
                tv_docu_title.text = "所有PDF ${adapter?.data?.size}"
            }
            5 -> {
                tv_docu_title.text = "所有TXT ${adapter?.data?.size}"
            }
            6 -> {
                tv_docu_title.text = "所有ZIP ${adapter?.data?.size}"
            }
        }
    }

    private var optionsDialog: FileOperationDialog? = null
    /**
     * Opens the per-item menu for the tapped position; selectedIndex is set after show, and the
     * ZIP variant of the menu text is used only when fileType is 6.
     */
    fun showDeleteDialog(pos: Int) {
        if (optionsDialog == null) {
            optionsDialog = FileOperationDialog(this)
        }
        optionsDialog?.show()
        optionsDialog?.selectedIndex = pos
        if (fileType == 6) {
            optionsDialog?.updateZipText(true)
        } else {
            optionsDialog?.updateZipText(false)
        }
        // Rebinding on every call makes the listener carry the latest position.
        optionsDialog?.setSelectorListener(DocumentsClassifyItemMenuListener(this, pos))
    }

    private var unzipDialog: QuickUnzipDialog? = null
    /**
     * Two ways out of the unzip dialog: its listener opens the system folder picker, whose result
     * comes back in onActivityResult under request code 1003; its callback takes the final path
     * and starts extraction through showDeleteConfirm.
     */
    internal fun showPickDialog(files: List<String>) {
        if (unzipDialog == null) {
            unzipDialog = QuickUnzipDialog(this)
        }
        unzipDialog?.show()
        unzipDialog?.setListener {
            try {
                // 打开系统目录选择器，并申请读写及持久化权限
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                // Launching can throw when no app handles the tree picker, which is why it sits in
                // the try block with a toast fallback.
                startActivityForResult(intent, 1003)
            } catch (e: Exception) {
                Toast.makeText(this, "无法打开文件选择器", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
        unzipDialog?.callback = object : QuickUnzipDialog.OnPathSelectListener {
            override fun onSelected(path: String) {
                showDeleteConfirm(files, path)
            }
        }
    }

    internal var renameDialog: RenameDialog? = null
    internal var itemRenameDialog: RenameDialog? = null
    /**
     * Second step of compression: pos holds the format index chosen in CompressFormatDialog, and
     * the confirmed name is passed on with it to showPathDialog.
     */
    private fun showRenameDialog(files: List<String>, pos: Int) {
        if (renameDialog == null) {
            renameDialog = RenameDialog(this)
        }
        renameDialog?.show()
        renameDialog?.showKeyboard(2)
        renameDialog?.setConfirmListener(object : RenameDialog.OnConfirm {
            override fun onConfirm(fileName: String) {
                showPathDialog(files, pos, fileName)
            }
        })
    }
    private var compressFormatDialog: CompressFormatDialog? = null

    /**
     * First step of compression: format choice, then rename, then the progress dialog that does
     * the work.
     */
    internal fun showCompressFormatDialog(files: List<String>) {
        if (compressFormatDialog == null) {
            compressFormatDialog = CompressFormatDialog(this)
        }
        compressFormatDialog?.show()
        compressFormatDialog?.setOnSelectorListener(object : CompressFormatDialog.OnSelectorListener {
            override fun onItemClick(sort: Int) {
                showRenameDialog(files, sort)
            }

        })
    }

    private fun showPathDialog(files: List<String>, sort: Int, name: String) {
        // Builds a new progress dialog each time with the files, the format index and the typed
        // name.
        CompressProgressDialog(this, files, "", 2, sort, "", name).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.zzwj_document_class_layout
    }

    /**
     * A missing extra falls back to type 1 (DOC); only the ZIP type swaps the bottom action's icon
     * and label to extraction.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        WasteHelper.bind(this, rl_waste)
        WasteHelper.setEnable(this, true)
        AdHelper.loadBanner(this, fl_yrefvc)
        val type = intent?.getIntExtra("file_type", 1)
        this.fileType = type
        when (type) {
            1 -> {
                tv_title.setText("DOC")
                tv_docu_title.text = "所有DOC"
            }
            2 -> {
                tv_title.setText("XLS")
                tv_docu_title.text = "所有XLS"
            }
            3 -> {
                tv_title.setText("PPT")
                tv_docu_title.text = "所有PPT"
            }
            4 -> {
                tv_title.setText("PDF")
                tv_docu_title.text = "所有PDF"
            }
            5 -> {
                tv_title.setText("TXT")
                tv_docu_title.text = "所有TXT"
            }
            6 -> {
                tv_title.setText("ZIP")
                tv_docu_title.text = "所有ZIP"
                val mDPZB: Drawable? = ContextCompat.getDrawable(this, R.drawable.zzwj_mdpzb_drawable)
                tv_bottom_zip.setCompoundDrawablesWithIntrinsicBounds(null, mDPZB, null, null)
                tv_bottom_zip.text = "解压"
            }
        }
        ClickHelper.bind(iv_back, object : ClickHelper.OnClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        // Flips every item to the opposite of allSelected, so one tap selects all or clears all,
        // then redraws and recomputes the bar.
        ll_select.setOnClickListener {
            val select = !allSelected
            for (item in fileItems) {
                item.isSelected = select
            }
            adapter?.notifyDataSetChanged()
            updateSelectState()
        }
        ClickHelper.bind(tv_edit, object : ClickHelper.OnClickListener {
            override fun onClick() {
                toggleEdit()
            }
        })
        // The bottom compress/unzip action is handled by a separate callback object that holds
        // this activity.
        ClickHelper.bind(tv_bottom_zip, ClassifyActionCallback(this))
        ClickHelper.bind(tv_bottom_delete, object : ClickHelper.OnClickListener {
            override fun onClick() {
                deleteSelected()
            }
        })
        ClickHelper.bind(tv_sort, object : ClickHelper.OnClickListener {
            override fun onClick() {
                // In edit mode this button reads "取消" and leaves edit mode instead of sorting.
                if (editMode) {
                    toggleEdit()
                } else {
                    if (orderDialog == null) {
                        orderDialog = SortDialog(this@DocumentsClassifyFXActivity)
                    }
                    orderDialog?.show()
                    orderDialog?.setOnItemClickListener { order ->
                        when (order) {
                            // Order 0 sorts by name, 1 by time, and any other value by size.
                            0 -> sortByName()
                            1 -> sortByTime()
                            else -> sortBySize()
                        }
                    }
                }
            }
        })
        initSelectAll()
    }

    /**
     * Entering edit mode selects every item and leaving clears every selection, unless
     * keepSelection is true, in which case the current flags are kept. Both branches switch the
     * adapter's select mode, swap the edit button for the edit bar, and relabel the sort button.
     */
    fun toggleEdit(keepSelection: Boolean = false) {
        if (editMode) {
            editMode = false
            if (!keepSelection) {
                for (item in fileItems) {
                    item.isSelected = false
                }
            }
            adapter?.selectMode = false
            adapter?.notifyDataSetChanged()
            tv_edit.visibility = View.VISIBLE
            ll_edit_info.visibility = View.GONE
            tv_sort.text = "排序"
            updateSelectState()
        } else {
            editMode = true
            if (!keepSelection) {
                for (item in fileItems) {
                    item.isSelected = true
                }
            }
            adapter?.selectMode = true
            adapter?.notifyDataSetChanged()
            tv_edit.visibility = View.GONE
            ll_edit_info.visibility = View.VISIBLE
            tv_sort.text = "取消"
            updateSelectState()
        }
    }

    internal var editMode = false

    internal var orderDialog: SortDialog? = null

    private var disposable: Disposable ?=null
    /**
     * Loads a second banner into fl_g_a; initViews loads one into fl_yrefvc.
     */
    override fun initData() {
        AdHelper.loadBanner(this, fl_g_a)
    }

    /**
     * The emitter sends no items, only completion, so the ERROR backpressure strategy never comes
     * into play. The list is assigned on the IO thread, and the UI work in doOnComplete runs on
     * the main thread after it; the Disposable is kept so leaving the screen can cancel the load.
     */
    private fun initSelectAll() {
        disposable = Flowable.create<Int>({
            fileItems =
                FileFJGQManager.getInstance(this).getDocuments(fileType ?: 0)
            it.onComplete()
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                rl_scaning.visibility = View.GONE
                ll_content.visibility = View.VISIBLE
                initAdapter()
            }
            .subscribe()
    }
    /**
     * Runs once the load is done: the empty view is set before the data, and the bottom bar is
     * shown only when at least one item was found.
     */
    private fun initAdapter() {
        this.adapter = ZZWJDocumentClassifyAdapter(this)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        adapter!!.setEmptyView(R.layout.mdpzb_empty_view)
        adapter!!.emptyLayout!!.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.empty)
        adapter!!.emptyLayout!!.findViewById<TextView>(R.id.tv_des).setText("暂无文档")
        setEmptyVisible(fileItems.size > 0)
        adapter!!.setNewData(fileItems)
        // In edit mode a tap toggles that row's selection and redraws only that row; otherwise it
        // opens the item menu for the position.
        adapter!!.setOnItemClickListener { _, _, position ->
            val item = fileItems[position]
            if (editMode) {
                item.isSelected = !item.isSelected
                if (item.isSelected) {
                    selectedItems.add(item)
                } else {
                    selectedItems.remove(item)
                }
                adapter?.notifyItemChanged(position)
                updateSelectState()
            } else {
                showDeleteDialog(position)
            }
        }
        updateSelectState()
    }
    /**
     * Works from the adapter data, not fileItems; with nothing selected it shows a toast,
     * otherwise it asks for confirmation with the count before deleting.
     */
    fun deleteSelected() {
        val list = adapter?.data?.filter { it.isSelected }
        if ((list?.size ?: 0) > 0) {
            deleteFileDialog(list?.size ?: 0) {
                removeSelected(list)
            }
        } else {
            ToastHelper.show("请先选择删除文件")
        }

    }

    /**
     * Removes an item from the adapter only when its file deletion reports success, and posts one
     * DocumentRefresh per removed item so other screens can reload. The success dialog is shown
     * after the loop whatever the individual results were; a null or empty list does nothing.
     */
    internal fun removeSelected(list: List<DocumentItem>?) {
        list?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    if (FileFJGQManager.getInstance(this).deleteDocument(item)) {
                        adapter?.data?.remove(item)
                        EventBus.getDefault().post(DocumentRefresh())
                    }
                }
                adapter?.notifyDataSetChanged()
                updateSelectState()
                DeleteSuccessDialog(this).show()
            }
        }
    }

    /**
     * Sorts ascending by name; the adapter must already exist, as the force-unwrap requires.
     */
    internal fun sortByName() {
        fileItems.sortWith(compareBy { it.name })
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Starts extraction of the given files into the folder path chosen in the unzip dialog.
     */
    private fun showDeleteConfirm(files: List<String>, path: String) {
        CompressProgressDialog(
            this, files, "", 1, 1, path
        ).show()

    }
    /**
     * The parameter is true when the list has items: then the bottom bar shows the edit controls
     * matching the current mode, otherwise the whole bar is hidden.
     */
    private fun setEmptyVisible(boolean: Boolean) {
        if (boolean) {
            ll_bottom_info.visibility = View.VISIBLE
            if (editMode) {
                tv_edit.visibility = View.GONE
                ll_edit_info.visibility = View.VISIBLE
            } else {
                tv_edit.visibility= View.VISIBLE
                ll_edit_info.visibility = View.GONE
            }
        } else {
            ll_bottom_info.visibility = View.GONE
        }
    }

    /**
     * Newest first, because the comparison on time is descending.
     */
    internal fun sortByTime() {
        fileItems.sortWith(compareByDescending { it.time })
        adapter!!.notifyDataSetChanged()

    }

    /**
     * Largest first, because the comparison on size is descending.
     */
    internal fun sortBySize() {
        fileItems.sortWith(compareByDescending { it.size })
        adapter!!.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // Both preference flags are set to true every time this screen pauses.
        SpStringUtil.putBoolean("isFirst", true)
        SpStringUtil.putBoolean("is_home_native", true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed pick from the tree picker launched in showPickDialog is handled; the
        // tree URI is turned into a file path and shown in the unzip dialog.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            val uri = data?.data
            val path = uri?.let { UriPathResolver.getPathFromUri(this, it) }
            unzipDialog?.setCustomPath(path)
        }
    }

    override fun onBackPressed() {
        // 取消文档加载任务
        disposable?.let { dispose ->
            dispose.dispose()
        }
        super.onBackPressed()
    }

    /**
     * Disposing again after onBackPressed is harmless, since disposing an RxJava Disposable twice
     * has no further effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
