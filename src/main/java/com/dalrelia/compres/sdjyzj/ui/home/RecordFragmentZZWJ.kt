/*
 * Lists the entries of the compress or the decompress output folder. It reloads them when the tab
 * changes, when data loads and when a ZipRefushData event arrives. showRecords is the single path:
 * it stores the mode in the adapter, marks the matching tab, reads the folder and sorts by
 * modification time. The fragment registers with EventBus in initViews and unregisters in
 * onDestroy.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.adapter.HomeRecordAdapter
import com.dalrelia.compres.sdjyzj.bean.HomeRecordBean
import com.dalrelia.compres.sdjyzj.bean.ZipRefushData
import com.dalrelia.compres.sdjyzj.fileutils.CompressMannager
import com.dalrelia.compres.sdjyzj.ui.base.BaseZZWJFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * The record tab: the archives made (viewMode 1, icon by type) or the folders extracted (viewMode 2),
 * newest first.
 */
class RecordFragmentZZWJ : BaseZZWJFragment() {
    /**
     * The adapter keeps the current mode, so the list starts in mode 1 and later reloads reuse the
     * last tab.
     */
    private val adapter = HomeRecordAdapter(1)

    override val layoutId: Int
        get() = R.layout.fragment_record_zzwj

    override fun initViews() {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_record)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.setEmptyView(TextView(requireContext()).apply { text = "暂无记录"; gravity = Gravity.CENTER })
        requireView().findViewById<TextView>(R.id.tv_tab_compress).setOnClickListener { showRecords(1) }
        requireView().findViewById<TextView>(R.id.tv_tab_decompress).setOnClickListener { showRecords(2) }
        // The check avoids the EventBus error on registering the same subscriber twice if
        // initViews runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        showRecords(adapter.viewMode)
    }

    private fun showRecords(viewMode: Int) {
        adapter.viewMode = viewMode
        requireView().findViewById<TextView>(R.id.tv_tab_compress).isSelected = viewMode == 1
        requireView().findViewById<TextView>(R.id.tv_tab_decompress).isSelected = viewMode == 2
        val dir = if (viewMode == 1) CompressMannager.getCompressDir() else CompressMannager.getDecompressDir()
        // listFiles returns null for a missing or unreadable folder; orEmpty turns that into an
        // empty list, so the empty view shows.
        adapter.setList(File(dir).listFiles().orEmpty()
            .map { HomeRecordBean(it, it.name, it.isDirectory, it.lastModified(), it.length()) }
            .sortedByDescending { it.lastModified })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: ZipRefushData) {
        // Events can arrive after the view is gone, and showRecords needs requireView.
        if (view != null) {
            showRecords(adapter.viewMode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
