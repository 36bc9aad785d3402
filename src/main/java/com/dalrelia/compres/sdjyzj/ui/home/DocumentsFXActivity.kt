/*
 * Lists the device's documents and lets the user sort, select, compress or delete them.
 * loadDocuments reads the list on an io thread, then on the main thread hides the scanning view
 * and calls setupRecycler, which builds a new adapter, sort header and row handlers around that
 * list. The documents list, each item's own selected flag, isEditMode and allSelected are shared
 * by every click handler, and each handler ends by notifying the adapter and calling
 * updateSelectAllState so the labels match the items. Compressing goes through up to three dialogs
 * in a fixed order: format (only for several files), name, then progress.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.popup.sheet.compress.CompressProgressDialog
import app.dialog.popup.sheet.compress.RenameDialog
import app.dialog.popup.sheet.compress.FileOperationDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.adapter.ZZWJDocumentAdapter
import com.dalrelia.compres.sdjyzj.bean.DocumentRefresh
import com.dalrelia.compres.sdjyzj.dialog.DeleteSuccessDialog
import com.dalrelia.compres.sdjyzj.dialog.CompressFormatDialog
import com.dalrelia.compres.sdjyzj.dialog.SortDialog
import com.dalrelia.compres.sdjyzj.helper.AdLoader
import com.dalrelia.compres.sdjyzj.manager.DocumentItem
import com.dalrelia.compres.sdjyzj.manager.FileFJGQManager
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJActivity
import com.dalrelia.compres.sdjyzj.util.SPUtils
import com.dalrelia.compres.sdjyzj.util.Toaster
import com.dalrelia.compres.sdjyzj.util.ViewClicks
import com.dalrelia.compres.sdjyzj.util.WasteHelper
import com.app.filemanager.core.ext.deleteFileDialog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DocumentsFXActivity : BaseZZWJActivity() {
    /**
     * Each of these dialogs is created on first use and then reused; the show methods replace its
     * listener on every call.
     */
    private var compressFormatDialog: CompressFormatDialog? = null
    internal var compressNameDialog: RenameDialog? = null
    internal var itemRenameDialog: RenameDialog? = null
    private var sortDialog: SortDialog? = null
    
    /**
     * Holds only the most recent load, so it is the only one disposed in onBackPressed and
     * onDestroy.
     */
    private var subscription: Disposable? = null
    
    /**
     * Replaced as a whole by each load, from the io thread. Selection lives on the items
     * themselves, not in a separate set.
     */
    internal var documents: MutableList<DocumentItem> = ArrayList()
    internal var selectedItems: MutableList<DocumentItem> = ArrayList()
    /**
     * Decides whether a row tap opens the file menu or toggles selection, and whether tv_sort
     * sorts or toggles select-all.
     */
    private var isEditMode = false
    /**
     * Flipped by the select-all controls, then overwritten by updateSelectAllState from the real
     * selected count, so it always ends up matching the items.
     */
    private var allSelected = false
    /**
     * Stays null until the first load completes. Each later load replaces it with a new adapter.
     */
    internal var documentAdapter: ZZWJDocumentAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_documents_fx

    override fun initViews(savedInstanceState: Bundle?) {
        // Needed for onEvent to receive DocumentRefresh; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        SPUtils.putBoolean("is_home_native", true)
        AdLoader.loadAd(this, findViewById<FrameLayout>(R.id.fl_ooifsj), 0, 2, null)
        WasteHelper.bindView(this, findViewById<RelativeLayout>(R.id.rl_waste))
        WasteHelper.setup(this, true)
        findViewById<TextView>(R.id.tv_title).text = "文档"
        
        ViewClicks.setOnClick(findViewById<ImageView>(R.id.iv_back), object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                onBackPressed()
            }
        })
        
        findViewById<LinearLayout>(R.id.ll_select).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The flip is only a request: updateSelectAllState then recounts. With an empty
                // list the flip gives true, but the count is 0, so allSelected goes back to false
                // and the label stays "全选".
                allSelected = !allSelected
                if (allSelected) {
                    for (item in documents) {
                        item.setSelected(true)
                    }
                } else {
                    for (item in documents) {
                        item.setSelected(false)
                    }
                }
                documentAdapter?.notifyDataSetChanged()
                updateSelectAllState()
            }
        })
        
        ViewClicks.setOnClick(findViewById<TextView>(R.id.tv_edit), object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                toggleEditMode()
            }
        })
        
        ViewClicks.setOnClick(findViewById<AppCompatTextView>(R.id.tv_bottom_zip), object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                // Checks the whole list before the selection, so an empty list gets its own
                // message.
                if (documents.isEmpty()) {
                    Toaster.showToast("没有文件可选择")
                    return
                }
                // Paths are gathered in the current list order, so a sort done earlier changes
                // their order in the archive request.
                val paths = ArrayList<String>()
                for (item in documents) {
                    if (item.isSelected) {
                        paths.add(item.getPath())
                    }
                }
                if (paths.isEmpty()) {
                    Toaster.showToast("请先选择压缩文件")
                    return
                }
                // A single selected file skips CompressFormatDialog and goes straight to naming with
                // position 0. Several files first pick a position in CompressFormatDialog.
                if (paths.size == 1) {
                    showCompressNameDialog(paths, 0)
                } else {
                    showCompressFormatDialog(paths)
                }
            }
        })
        
        ViewClicks.setOnClick(findViewById<AppCompatTextView>(R.id.tv_bottom_delete), object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                deleteSelected()
            }
        })
        
        // tv_sort has two roles. Outside edit mode it opens the sort dialog with entry 1 (time)
        // preselected; in edit mode, where toggleEditMode labels it "取消", it toggles select-all
        // like ll_select.
        ViewClicks.setOnClick(findViewById<TextView>(R.id.tv_sort), object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                if (!isEditMode) {
                    showSortDialog(1)
                } else {
                    allSelected = !allSelected
                    if (allSelected) {
                        for (item in documents) {
                            item.setSelected(true)
                        }
                    } else {
                        for (item in documents) {
                            item.setSelected(false)
                        }
                    }
                    documentAdapter?.notifyDataSetChanged()
                    updateSelectAllState()
                }
            }
        })
        
        ViewClicks.setOnClick(findViewById<LinearLayout>(R.id.ll_doc), DocCategoryClickListener(this))
        ViewClicks.setOnClick(findViewById<LinearLayout>(R.id.ll_xls), XlsCategoryClickListener(this))
        ViewClicks.setOnClick(findViewById<LinearLayout>(R.id.ll_ppt), PptCategoryClickListener(this))
        ViewClicks.setOnClick(findViewById<LinearLayout>(R.id.ll_pdf), PdfCategoryClickListener(this))
        ViewClicks.setOnClick(findViewById<LinearLayout>(R.id.ll_txt), TxtCategoryClickListener(this))
        ViewClicks.setOnClick(findViewById<LinearLayout>(R.id.ll_zip), ZipCategoryClickListener(this))
        // Runs last so every click handler is attached before the content view can appear.
        loadDocuments()
    }

    override fun initData() {
        // A second ad slot, filled with the same arguments as the one in initViews.
        val adContainer = findViewById<FrameLayout>(R.id.fl_g_a)
        AdLoader.loadAd(this, adContainer, 0, 2, null)
    }

    /**
     * Each call overwrites `subscription`, so only the most recent load can be disposed from
     * onBackPressed or onDestroy.
     */
    private fun loadDocuments() {
        // The Flowable never emits items; it only completes. The io-thread work is the assignment
        // to documents, and doOnComplete then runs on the main thread, after that assignment.
        subscription = Flowable.create(object : FlowableOnSubscribe<Int> {
            override fun subscribe(emitter: FlowableEmitter<Int>) {
                documents = FileFJGQManager.getInstance(this@DocumentsFXActivity).documents(0)
                System.out.println("文档的数量" + documents.size)
                emitter.onComplete()
            }
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(object : Action {
                override fun run() {
                    // The scanning placeholder stays visible until the load completes.
                    findViewById<RelativeLayout>(R.id.rl_scaning).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                    setupRecycler()
                }
            })
            .subscribe()
    }

    /**
     * Runs after every load, so the header and all listeners are rebuilt and bound to the fresh
     * documents list.
     */
    private fun setupRecycler() {
        documentAdapter = ZZWJDocumentAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = documentAdapter
        
        // Shown by the adapter when the list is empty, with the "暂无文档" text and image set here.
        documentAdapter!!.setEmptyView(R.layout.empty_state_docuemnt)
        documentAdapter!!.emptyLayout!!.findViewById<TextView>(R.id.tv_des).text = "暂无文档"
        documentAdapter!!.emptyLayout!!.findViewById<ImageView>(R.id.im_empty).setImageResource(R.drawable.empty_wqp)
        
        val headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_sort, null)
        val llActiveTime = headerView.findViewById<LinearLayout>(R.id.ll_active_time)
        val llCreateTime = headerView.findViewById<LinearLayout>(R.id.ll_create_time)
        val llEdit = headerView.findViewById<LinearLayout>(R.id.ll_edit)
        val llSelectAll = headerView.findViewById<LinearLayout>(R.id.ll_select_all)
        val llSort = headerView.findViewById<LinearLayout>(R.id.ll_sort)
        val llRefresh = headerView.findViewById<LinearLayout>(R.id.ll_refresh)
        
        // Despite the field names, active time sorts newest first and create time sorts oldest
        // first, both by getTime.
        ViewClicks.setOnClick(llActiveTime, object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                sortDocumentsDesc()
            }
        })
        
        ViewClicks.setOnClick(llCreateTime, object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                sortDocumentsAsc()
            }
        })
        
        ViewClicks.setOnClick(llEdit, object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                toggleEditMode()
            }
        })
        
        ViewClicks.setOnClick(llSelectAll, object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                allSelected = !allSelected
                documents.forEach { it.setSelected(allSelected) }
                documentAdapter?.notifyDataSetChanged()
                updateSelectAllState()
            }
        })
        
        // ll_sort sorts by name. ll_refresh below reloads from FileFJGQManager, which rebuilds
        // this whole adapter.
        ViewClicks.setOnClick(llSort, object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                refreshDocuments()
            }
        })
        
        ViewClicks.setOnClick(llRefresh, object : ViewClicks.OnCategoryClickListener {
            override fun onCategoryClick() {
                loadDocuments()
            }
        })
        
        documentAdapter!!.addHeaderView(headerView, 0)
        // The bottom bar appears only when at least one document was found. Its edit controls
        // follow isEditMode.
        updateBottomBar(documents.isNotEmpty())
        documentAdapter!!.setNewData(documents)
        
        documentAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // In normal mode a tap opens the row menu for that one file. In edit mode it flips
                // the item's selection and refreshes the select-all label.
                val item = adapter.data[position] as DocumentItem
                if (!isEditMode) {
                    FileOperationDialog(this@DocumentsFXActivity).apply {
                        // The menu listener gets the same position, so its actions refer to this
                        // row.
                        selectedIndex = position
                        setSelectorListener(DocumentsFXItemMenuListener(this@DocumentsFXActivity, position))
                    }.show()
                } else {
                    item.setSelected(!item.isSelected)
                    documentAdapter?.notifyDataSetChanged()
                    updateSelectAllState()
                }
            }
        })
        
        // Syncs the select-all label with whatever selection the new items start with.
        updateSelectAllState()
    }

    /**
     * When visible is false, the whole bar is hidden whatever the mode.
     */
    private fun updateBottomBar(visible: Boolean) {
        if (visible) {
            findViewById<LinearLayout>(R.id.ll_bottom_info).visibility = View.VISIBLE
            if (isEditMode) {
                findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.ll_edit_info).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.ll_edit_info).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_bottom_info).visibility = View.GONE
        }
    }

    // keepSelection leaves the items' selection state untouched when switching modes
    internal fun toggleEditMode(keepSelection: Boolean = false) {
        if (isEditMode) {
            isEditMode = false
            if (!keepSelection) {
                for (item in documents) {
                    item.setSelected(false)
                }
            }
            documentAdapter?.selectMode = false
            documentAdapter?.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.ll_edit_info).visibility = View.GONE
            findViewById<TextView>(R.id.tv_sort).text = "排序"
            updateSelectAllState()
        } else {
            isEditMode = true
            if (!keepSelection) {
                for (item in documents) {
                    item.setSelected(true)
                }
            }
            documentAdapter?.selectMode = true
            documentAdapter?.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.ll_edit_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_sort).text = "取消"
            updateSelectAllState()
        }
    }

    /**
     * Counts selected items in the adapter's data but compares with documents.size. With 5
     * documents and 2 selected, the label is "全选" and allSelected is false. With all 5 selected,
     * it is "取消全选" and true. A null adapter counts as 0.
     */
    private fun updateSelectAllState() {
        val selectedCount = documentAdapter?.data?.count { it.isSelected } ?: 0
        if (selectedCount > 0) {
            if (selectedCount == documents.size) {
                findViewById<TextView>(R.id.tv_state).text = "取消全选"
                allSelected = true
                findViewById<AppCompatImageView>(R.id.im_select).isSelected = true
            } else {
                findViewById<TextView>(R.id.tv_state).text = "全选"
                allSelected = false
                findViewById<AppCompatImageView>(R.id.im_select).isSelected = false
            }
        } else {
            findViewById<TextView>(R.id.tv_state).text = "全选"
            allSelected = false
            findViewById<AppCompatImageView>(R.id.im_select).isSelected = false
        }
    }

    private fun refreshDocuments() {
        // Orders by the names' own compareTo, ascending.
        documents.sortWith(Comparator { a, b -> a.getName().compareTo(b.getName()) })
        documentAdapter!!.notifyDataSetChanged()
    }

    private fun sortDocumentsAsc() {
        // Oldest first: a smaller getTime value comes earlier.
        documents.sortWith(Comparator { a, b -> a.getTime().compareTo(b.getTime()) })
        documentAdapter!!.notifyDataSetChanged()
    }

    private fun sortDocumentsDesc() {
        // Newest first: the comparator's arguments are swapped.
        documents.sortWith(Comparator { a, b -> b.getTime().compareTo(a.getTime()) })
        documentAdapter!!.notifyDataSetChanged()
    }

    private fun deleteSelected() {
        // Reads the selection from the adapter's data rather than from documents.
        val selectedDocs = documentAdapter?.data?.filter { it.isSelected }
        if (selectedDocs.isNullOrEmpty()) {
            Toaster.showToast("请先选择删除文件")
            return
        }
        // The confirmation dialog is told how many files are selected; removal runs only from its
        // callback.
        deleteFileDialog(selectedDocs.size) {
            removeSelected(selectedDocs)
        }
    }

    /**
     * Removes an item from the adapter only when FileFJGQManager reports that its delete
     * succeeded, so files that fail stay in the list. Afterwards every remaining document is
     * unselected and the success dialog is shown.
     */
    internal fun removeSelected(list: List<DocumentItem>?) {
        // A null or empty list returns before any dialog or refresh.
        if (list.isNullOrEmpty()) return
        for (item in list) {
            if (FileFJGQManager.getInstance(this).delete(item)) {
                documentAdapter?.data?.remove(item)
            }
        }
        for (item in documents) {
            item.setSelected(false)
        }
        documentAdapter?.notifyDataSetChanged()
        updateSelectAllState()
        DeleteSuccessDialog(this).show()
    }

    private fun showCompressNameDialog(paths: List<String>, position: Int) {
        if (compressNameDialog == null) {
            compressNameDialog = RenameDialog(this)
        }
        compressNameDialog!!.show()
        // The single-file path arrives here with position 0; the multi-file path passes the format
        // dialog's chosen position.
        compressNameDialog!!.showKeyboard(2)
        // The listener is replaced on each call, so the reused dialog confirms with the current
        // paths and position.
        compressNameDialog!!.setConfirmListener(object : RenameDialog.OnConfirm {
            override fun onConfirm(fileName: String) {
                showPathDialog(paths, position, fileName)
            }
        })
    }

    internal fun showCompressFormatDialog(paths: List<String>) {
        // One CompressFormatDialog instance is reused, with its listener replaced on each call so it carries
        // the current paths.
        if (compressFormatDialog == null) {
            compressFormatDialog = CompressFormatDialog(this)
        }
        compressFormatDialog!!.show()
        compressFormatDialog!!.setOnSelectorListener(object : CompressFormatDialog.OnSelectorListener {
            override fun onItemClick(position: Int) {
                showCompressNameDialog(paths, position)
            }
        })
    }

    private fun showPathDialog(paths: List<String>, position: Int, fileName: String) {
        // A new progress dialog is built for each request, taking the paths, the chosen position
        // and the typed name.
        CompressProgressDialog(this, paths, "", 2, position, "", fileName).show()
    }

    /**
     * selected is the entry the dialog shows as chosen when it opens; the handler below sorts in
     * place and refreshes the rows.
     */
    private fun showSortDialog(selected: Int) {
        if (sortDialog == null) {
            sortDialog = SortDialog(this)
        }
        sortDialog!!.show()
        sortDialog!!.setSelected(selected)
        sortDialog!!.setOnItemClickListener(object : SortDialog.OnSelectorListener {
            override fun onItemClick(category: Int) {
                // 0 name, 1 time (oldest first), 2 size (largest first), as the dialog lists them.
                when (category) {
                    0 -> refreshDocuments()
                    1 -> sortDocumentsAsc()
                    else -> {
                        documents.sortWith(compareByDescending { it.getSize() })
                        documentAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed after super.onDestroy, so a load still running cannot call setupRecycler on a
        // destroyed activity.
        subscription?.dispose()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. It reloads from scratch, which also rebuilds the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: DocumentRefresh) {
        loadDocuments()
    }

    override fun onPause() {
        super.onPause()
        // Written each time the activity leaves the foreground, not only the first time.
        SPUtils.putBoolean("isFirst", true)
    }

    override fun onBackPressed() {
        // Disposed before the activity finishes, so a pending load does not complete into it.
        subscription?.dispose()
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 reloads; other results are ignored.
        if (requestCode == 999) {
            loadDocuments()
        }
    }
}
