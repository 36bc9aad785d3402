/*
 * Base fragment that inflates layoutId and defers initViews and initData until the first onResume
 * while the fragment is not hidden. The dataLoaded flag makes this happen once per created view.
 * onDestroyView clears the flag, so a recreated view loads again.
 */
package com.dalrelia.compres.sdjyzj.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment基类
 */
abstract class BaseZZWJFragment : Fragment() {


    private var dataLoaded = false

    /* =======================生命周期========================= */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        dataLoaded = false
    }


    override fun onResume() {
        super.onResume()
        // If the fragment resumes while hidden, loading is skipped and waits for a later onResume.
        if (!dataLoaded && !isHidden) {
            lazyLoad()
            dataLoaded = true
        }
    }


    /*
     * 懒加载
     */
    open fun lazyLoad() {
        initViews()
        initData()
    }


    protected abstract val layoutId: Int

    open fun clearViewCache() {
    }

    protected abstract fun initViews()

    protected abstract fun initData()


}
