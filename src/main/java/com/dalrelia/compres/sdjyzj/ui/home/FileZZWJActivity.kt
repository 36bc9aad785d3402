/*
 * Lists the device's audio (mediaType 1), video (2) or photo (3) files, chosen by the "mediaType"
 * intent extra, and lets the user select, sort, compress or delete them. loadMedia fills audioList
 * or mediaList on an IO thread, and only when it completes does setupAdapters attach one of two
 * adapters to the shared RecyclerView. Selection lives in each item's isSelected flag, and
 * updateSelectAllState recomputes the header count, allSelected and the select-all widgets from
 * it. Compression runs as a chain of dialogs ending in CompressProgressDialog; deletion asks for
 * confirmation, then removes each file through FileFJGQManager and drops it from the adapter data.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialog.popup.sheet.compress.CompressProgressDialog
import app.dialog.popup.sheet.compress.RenameDialog
import app.tools.compress.core.ad.AdHelper
import app.tools.compress.core.model.AudioItem
import app.tools.compress.core.model.FileFJGQManager
import app.tools.compress.core.model.VideoItem
import app.tools.compress.core.util.ClickHelper
import app.tools.compress.core.util.FileHelper
import app.tools.compress.core.util.SpUtils
import app.tools.compress.core.util.ShortToast
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.adapter.ZZWJAudioAdapter
import com.dalrelia.compres.sdjyzj.adapter.ZZWJVideoPhotoAdapter
import com.dalrelia.compres.sdjyzj.dialog.DeleteSuccessDialog
import com.dalrelia.compres.sdjyzj.dialog.CompressFormatDialog
import com.dalrelia.compres.sdjyzj.dialog.SortDialog
import com.app.filemanager.core.ext.deleteFileDialog
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJActivity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FileZZWJActivity : BaseZZWJActivity() {

    /**
     * True while rows show selection controls; only setEditMode changes it, and other classes in
     * the module can read it.
     */
    internal var isEditMode = false
        private set
    private var disposable: Disposable? = null

    private var optionsDialog: app.dialog.popup.sheet.compress.FileOperationDialog? = null
    private var compressFormatDialog: CompressFormatDialog? = null
    /**
     * Mirrors whether every item is selected and is recomputed by updateSelectAllState; the
     * select-all button applies its negation.
     */
    internal var allSelected: Boolean = false
    internal var audioAdapter: ZZWJAudioAdapter? = null
    internal var videoPhotoAdapter: ZZWJVideoPhotoAdapter? = null
    internal var orderDialog: SortDialog? = null
    internal var audioList: MutableList<AudioItem> = mutableListOf()
    internal var mediaList: MutableList<VideoItem> = mutableListOf()
    /**
     * Any value other than 1 routes to mediaList and the video/photo adapter; loadMedia treats any
     * value other than 1 or 2 as photos.
     */
    internal var mediaType: Int = 1 // 1-音频，2-视频，3-图片
    val selectedAudios: MutableList<AudioItem> = mutableListOf()
    val selectedMedia: MutableList<VideoItem> = mutableListOf()
    internal var renameDialog: RenameDialog? = null
    internal var itemRenameDialog: RenameDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_choose_file
    }

    override fun initData() {
        AdHelper.loadBanner(this, findViewById<FrameLayout>(R.id.fl_g_a))

    }

    override fun initViews(savedInstanceState: Bundle?) {
        SpUtils.put("is_home_native",true)
        AdHelper.loadBanner(this, findViewById<FrameLayout>(R.id.fl_odfsla))
        FileHelper.init(this, findViewById<RelativeLayout>(R.id.rl_waste))
        FileHelper.show(this, true)
        intent?.let {
            // A missing extra falls back to 1, so the screen opens as the audio list.
            mediaType = it.getIntExtra("mediaType", 1)
        }

        // 设置标题
        when (mediaType) {
            1 -> findViewById<TextView>(R.id.tv_title).setText("音频")
            2 -> findViewById<TextView>(R.id.tv_title).setText("视频")
            3 -> findViewById<TextView>(R.id.tv_title).setText("图片")
        }


        // 返回按钮
        ClickHelper.bind(findViewById<ImageView>(R.id.iv_back)) {
            onBackPressed()
        }


        // 全选按钮
        findViewById<LinearLayout>(R.id.ll_select).setOnClickListener {
            // Every item gets the opposite of allSelected. With 3 items and 1 selected,
            // allSelected is false, so all 3 become selected; updateSelectAllState then counts 3
            // of 3 and sets allSelected to true, so the next tap clears them all.
            if(mediaType==1){
                audioList.forEach { it.isSelected = !allSelected }
                audioAdapter?.notifyDataSetChanged()
            }else{
                mediaList.forEach { it.isSelected = !allSelected }
                videoPhotoAdapter?.notifyDataSetChanged()
            }
            updateSelectAllState()
        }
        //编辑/取消按钮
        ClickHelper.bind(findViewById<TextView>(R.id.tv_edit)) {
            // tv_edit is only visible outside edit mode, so this call enters edit mode; because
            // isAll is false, every item also starts selected.
            setEditMode(false)
        }
        // 底部操作按钮
        ClickHelper.bind(findViewById<AppCompatTextView>(R.id.tv_bottom_zip)) {
            // Paths come from the adapter's data, not from audioList/mediaList; before loading
            // finishes the adapter is null, and the null result counts as nothing selected.
            val paths = if(mediaType==1){
                audioAdapter?.data?.filter { it.isSelected }?.map { it.path }
            }else{
                videoPhotoAdapter?.data?.filter { it.isSelected }?.map { it.path }
            }
            if(paths.isNullOrEmpty()){
                if(mediaType==1){
                    ShortToast.toast("请选择压缩音频")
                }else if(mediaType==2){
                    ShortToast.toast("请选择压缩视频")
                }else{
                    ShortToast.toast("请选择压缩图片")
                }
            }else{
                showCompressFormatDialog(paths)
            }
        }
        ClickHelper.bind(findViewById<AppCompatTextView>(R.id.tv_bottom_delete)) {
            deleteSelected()
        }

        ClickHelper.bind(findViewById<TextView>(R.id.tv_sort)){
            // In edit mode this button reads "取消" and acts as cancel: it leaves edit mode and
            // clears every selection.
            if(isEditMode){
                setEditMode()
            }else{
                if (orderDialog==null){
                    // The dialog is built once and reused, but its item listener is set again on
                    // each tap: index 0 sorts by name, 1 by size, any other index by time.
                    orderDialog = SortDialog(this, listOf("按名称", "按大小", "按时间"))
                }
                orderDialog!!.show()
                orderDialog!!.setOnItemClickListener {
                    when (it) {
                        0 -> sortByName()
                        1 -> sortBySize()
                        else -> sortByTime()
                    }
                }
            }
        }
        loadMedia()

    }

    private fun loadMedia() {
        // The emitter emits no items; it only swaps in the manager's list on an IO thread and
        // completes, so the BackpressureStrategy never comes into play. doOnComplete runs on the
        // main thread after the list is assigned, which makes the list safe for setupAdapters to
        // read.
        disposable = Flowable.create<Int>({
            if(mediaType==1){
                audioList = FileFJGQManager.getInstance(this).musics
            }else if(mediaType==2){
                mediaList = FileFJGQManager.getInstance(this).videos
            }else{
                mediaList = FileFJGQManager.getInstance(this).photos
            }

            it.onComplete()
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // 隐藏扫描中状态，显示内容列表
                findViewById<RelativeLayout>(R.id.rl_scaning).visibility = View.GONE
                // The content layout only becomes visible once the data is loaded, so the scanning
                // view covers the screen until then.
                findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                setupAdapters()
            }.subscribe()
    }

    /**
     * Toggles edit mode. With isAll false, leaving clears every selection and entering selects
     * every item; with isAll true the flags are left as they are and only the mode and views
     * change. For example, entering with 4 unselected items and isAll false leaves 4 of 4
     * selected, so the header shows "取消全选".
     */
    internal fun setEditMode(isAll:Boolean = false) {
        if (isEditMode) {
            // 取消编辑模式
            isEditMode = false
            if(!isAll){
                if(mediaType==1){
                    audioList.forEach { it.isSelected = false }
                }else{
                    mediaList.forEach { it.isSelected = false }
                }
            }
            if(mediaType==1){
                audioAdapter?.selectMode = false
                audioAdapter?.notifyDataSetChanged()
            }else{
                videoPhotoAdapter?.selectMode = false
                videoPhotoAdapter?.notifyDataSetChanged()
            }
            findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.ll_edit_info).visibility = View.GONE
            // tv_sort doubles as the cancel button, so its label switches between sort and cancel
            // together with isEditMode.
            findViewById<TextView>(R.id.tv_sort).text = "排序"

            updateSelectAllState()
        } else {
            // 进入编辑模式
            isEditMode = true
            if(!isAll){
                if(mediaType==1){
                    audioList.forEach { it.isSelected = true }
                }else{
                    mediaList.forEach { it.isSelected = true }
                }
            }
            if(mediaType==1){
                audioAdapter?.selectMode = true
                audioAdapter?.notifyDataSetChanged()
            }else{
                videoPhotoAdapter?.selectMode = true
                videoPhotoAdapter?.notifyDataSetChanged()
            }
            findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.ll_edit_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_sort).text = "取消"

            updateSelectAllState()
        }
    }

    /**
     * Runs once, after loading completes. It picks the adapter, the empty-view icon and text, and
     * the bottom-bar visibility from mediaType, then syncs the select-all widgets.
     */
    private fun setupAdapters() {
        // 音频适配器
        if(mediaType==1){
            audioAdapter = ZZWJAudioAdapter().apply {
                selectMode = false
            }
            findViewById<RecyclerView>(R.id.recycler_view).adapter = audioAdapter
            audioAdapter!!.setEmptyView(R.layout.item_empty_view)
            audioAdapter!!.emptyLayout!!.findViewById<TextView>(R.id.tv_des).text = "暂无音频"
            audioAdapter!!.emptyLayout!!.findViewById<ImageView>(R.id.im_empty).setImageResource(R.drawable.icon_ippsur)
            // The adapter receives audioList itself; the sort methods reorder that list in place
            // and only call notifyDataSetChanged.
            audioAdapter!!.setNewData(audioList)
            // With an empty list, updateBottomBar hides the whole bottom bar, so no edit or delete
            // controls are shown.
            updateBottomBar(audioList.size > 0)
            audioAdapter!!.setOnItemChildClickListener(ItemChildClickListener(this))
        }else{
            videoPhotoAdapter = ZZWJVideoPhotoAdapter()
            findViewById<RecyclerView>(R.id.recycler_view).adapter = videoPhotoAdapter
            videoPhotoAdapter!!.setEmptyView(R.layout.item_empty_view)
            if(mediaType==2){
                videoPhotoAdapter!!.emptyLayout!!.findViewById<ImageView>(R.id.im_empty).setImageResource(R.drawable.icon_harfzx)
                videoPhotoAdapter!!.emptyLayout!!.findViewById<TextView>(R.id.tv_des).text = "暂无视频"
            }else{
                videoPhotoAdapter!!.emptyLayout!!.findViewById<ImageView>(R.id.im_empty).setImageResource(R.drawable.icon_egvfp)
                videoPhotoAdapter!!.emptyLayout!!.findViewById<TextView>(R.id.tv_des).text = "暂无图片"

            }

            videoPhotoAdapter!!.setNewData(mediaList)
            updateBottomBar(mediaList.size > 0)
            videoPhotoAdapter!!.setOnItemChildClickListener(ItemChildClickListener(this))
        }
        // 更新选择状态
        updateSelectAllState()

    }

    /**
     * Totals and selected counts come from the adapter's data. selectedCount stays null when the
     * adapter is not yet built, and it is then handled like zero selected.
     */
    internal fun updateSelectAllState() {
        var selectedCount: Int? = null
        when (mediaType) {
            1 -> {
                findViewById<AppCompatTextView>(R.id.tv_number).text = "所有音频 " + audioAdapter?.data?.size
                selectedCount = audioAdapter?.data?.filter { it.isSelected }?.size
            }
            2 -> {
                findViewById<AppCompatTextView>(R.id.tv_number).text = "所有视频 " + videoPhotoAdapter?.data?.size
                selectedCount = videoPhotoAdapter?.data?.filter { it.isSelected }?.size
            }
            3 -> {
                findViewById<AppCompatTextView>(R.id.tv_number).text = "所有图片 " + videoPhotoAdapter?.data?.size
                selectedCount = videoPhotoAdapter?.data?.filter { it.isSelected }?.size
            }
        }


        // 更新全选按钮状态
        if (selectedCount != null && selectedCount > 0) {
            // The selected count is compared with the size of audioList or mediaList. With 5
            // items, 5 selected gives "取消全选" and allSelected true, while 3 selected gives "全选" and
            // allSelected false.
            if (selectedCount == if(mediaType==1) audioList.size else mediaList.size) {
                // 全选状态
                findViewById<TextView>(R.id.tv_state).setText("取消全选")
                allSelected = true
                findViewById<AppCompatImageView>(R.id.im_select).isSelected = true
            } else {
                // 部分选择状态
                findViewById<TextView>(R.id.tv_state).setText("全选")
                allSelected = false
                findViewById<AppCompatImageView>(R.id.im_select).isSelected = false
            }
        } else {
            // 未选择任何项
            findViewById<TextView>(R.id.tv_state).setText("全选")
            allSelected = false
            findViewById<AppCompatImageView>(R.id.im_select).isSelected = false
        }
    }

    /**
     * Sorts by name ascending. The adapter is force-unwrapped, so this must only run after
     * setupAdapters has built it.
     */
    internal fun sortByName() {
        if(mediaType==1){
            audioList.sortBy { it.name }
            audioAdapter!!.notifyDataSetChanged()
        }else{
            mediaList.sortBy { it.name }
            videoPhotoAdapter!!.notifyDataSetChanged()
        }
    }

    internal fun sortBySize() {
        if(mediaType==1){
            // Sorts by size descending, so the largest file comes first.
            audioList.sortByDescending { it.size }
            audioAdapter!!.notifyDataSetChanged()
        }else{
            mediaList.sortByDescending { it.size }
            videoPhotoAdapter!!.notifyDataSetChanged()
        }
    }

    internal fun sortByTime() {
        if(mediaType==1){
            // Sorts by time descending, so the largest time value comes first.
            audioList.sortByDescending { it.time }
            audioAdapter!!.notifyDataSetChanged()
        }else{
            mediaList.sortByDescending { it.time }
            videoPhotoAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Compressing is a chain of dialogs: the CompressFormatDialog choice (what) and the name typed in
     * RenameDialog are passed unchanged to CompressProgressDialog. Each cached dialog gets a new
     * callback per call, so the latest file list is always used.
     */
    fun showCompressFormatDialog(list: List<String>){
        if (compressFormatDialog==null){
            compressFormatDialog = CompressFormatDialog(this)
        }
        compressFormatDialog!!.show()
        compressFormatDialog!!.setOnSelectorListener {
            showFileNameDialog(list,it)
        }
    }
    fun showFileNameDialog(list: List<String>,what:Int){
        if (renameDialog==null){
            renameDialog = RenameDialog(this)
        }
        renameDialog!!.show()
        // The rename dialog is also reused; its confirm listener is replaced on each call, so it
        // receives this call's list and format.
        renameDialog!!.showKeyboard(2)
        renameDialog!!.setConfirmListener(object : RenameDialog.OnConfirm {
            override fun onConfirm(name: String) {
                showCompressDialog(list,what,name);
            }
        })
    }
    fun showCompressDialog(list: List<String>,what:Int,title:String){
        // A new progress dialog is built for every compression; it receives the selected paths,
        // the format from CompressFormatDialog and the name typed by the user.
        val compressDialog = CompressProgressDialog(this, list, "",
            2,what,"",title);
        compressDialog.show()
    }

    /**
     * A single row menu is reused; each call shows it for the given row.
     */
    fun showProgress(what:Int){
        if (optionsDialog==null){
            optionsDialog = app.dialog.popup.sheet.compress.FileOperationDialog(this)
        }
        optionsDialog!!.show();
        // The index is set after show() and the listener is rebuilt for that row, so a reused menu
        // never acts on an earlier row.
        optionsDialog!!.selectedIndex = what
        optionsDialog!!.setSelectorListener(VideoMenuListener(this, what))
    }
    /**
     * Collects the selected items from the adapter's data and shows a confirmation with their
     * count. On confirm, audio items go to deleteItems and video or photo items go to removeItems.
     * With nothing selected, a toast names the current media type.
     */
    fun deleteSelected() {
        if(mediaType==1){
            var selectedVideos = audioAdapter?.data?.filter { it.isSelected }
            if((selectedVideos?.size ?: 0) >0){
                deleteFileDialog(selectedVideos?.size ?: 0) {
                    deleteItems(selectedVideos)
                }
            }else{
                ShortToast.toast("请先选择删除音频")
            }
        }else{
            var selectedVideos = videoPhotoAdapter?.data?.filter { it.isSelected }
            if((selectedVideos?.size ?: 0) >0){
                deleteFileDialog(selectedVideos?.size ?: 0) {
                    removeItems(selectedVideos)
                }
            }else if(mediaType==2){
                ShortToast.toast("请先选择删除视频")
            }else{
                ShortToast.toast("请先选择删除图片")
            }
        }
    }

    /**
     * Items are removed from the adapter data only when deleteMusic returns true, so a file that
     * fails to delete stays listed and stays selected. Afterwards the list is refreshed, the
     * counts are recomputed and the success dialog is shown.
     */
    internal fun deleteItems(selectedVideos: List<AudioItem>?) {
        if (selectedVideos.isNullOrEmpty()) return

        selectedVideos.forEach { video ->
            // 1. 从适配器数据源中移除
            if(FileFJGQManager.getInstance(this).deleteMusic(video)){
                audioAdapter?.data?.remove(video)
            }

        }

        // 3. 通知适配器数据集已更改
        audioAdapter?.notifyDataSetChanged()

        // 4. 更新选择状态
        updateSelectAllState()
        val dialog = DeleteSuccessDialog(this)

        dialog.show()

    }

    /**
     * With data, shows the bottom bar and picks between the edit button and the edit-info row from
     * isEditMode; without data, hides the bar entirely.
     */
    private fun updateBottomBar(hasData: Boolean) {

        if(hasData){
            findViewById<LinearLayout>(R.id.ll_bottom_info).visibility = View.VISIBLE
            if(isEditMode){
                findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.ll_edit_info).visibility = View.VISIBLE
            }else{
                findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.ll_edit_info).visibility = View.GONE
            }

        }else{
            findViewById<LinearLayout>(R.id.ll_bottom_info).visibility = View.GONE

        }
    }

    override fun onBackPressed() {
        // Disposing before finishing stops a scan that is still running from touching the views in
        // doOnComplete; disposing again in onDestroy has no further effect.
        disposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * Video items are deleted with deleteVideo when mediaType is 2, and any other type uses
     * deletePhoto. As with audio, only items whose delete returns true leave the adapter data.
     */
    fun removeItems(selectedVideos: List<VideoItem>?) {
        if (selectedVideos.isNullOrEmpty()) return

        selectedVideos.forEach { video ->
            // 1. 从适配器数据源中移除
            val deleted = if(mediaType==2){
                FileFJGQManager.getInstance(this).deleteVideo(video)
            }else{
                FileFJGQManager.getInstance(this).deletePhoto(video)
            }
            if(deleted){
                videoPhotoAdapter?.data?.remove(video)
            }
        }

        // 3. 通知适配器数据集已更改
        videoPhotoAdapter?.notifyDataSetChanged()

        // 4. 更新选择状态
        updateSelectAllState()

        val dialog = DeleteSuccessDialog(this)
        dialog.show()

    }

    override fun onPause() {
        super.onPause()
        // Stores true under "isFirst" in SpUtils every time this screen pauses, just as initViews
        // stores "is_home_native" when it starts.
        SpUtils.put("isFirst",true)
    }


}
