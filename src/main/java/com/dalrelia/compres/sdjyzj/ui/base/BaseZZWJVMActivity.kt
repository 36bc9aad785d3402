/*
 * Extends the base activity so the view model is created and bound before initViews and initData
 * run.
 */
package com.dalrelia.compres.sdjyzj.ui.base

import android.os.Bundle
import com.dalrelia.compres.sdjyzj.vm.base.BaseFXViewModel

/**
 * 1. 创建viewmodel
 * 2. 观察数据变化
 */
abstract class BaseZZWJVMActivity<VM : BaseFXViewModel> : BaseZZWJActivity() {
    /**
     * This is assigned in setupPage; reading it earlier, for example in onPrepare, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM

    override fun setupPage(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()
        bindViewModel()

        super.setupPage(savedInstanceState)
    }

    protected abstract fun createViewModel(): VM

    protected abstract fun bindViewModel()


}
