/*
 * Ties view model creation and observation to the lazy load, so both run just before initViews and
 * initData, once per created view.
 */
package com.dalrelia.compres.sdjyzj.ui.base

import com.dalrelia.compres.sdjyzj.vm.base.BaseFXViewModel

/**
 * 1. 懒加载viewmodel
 * 2. 观察数据变化
 */
abstract class BaseZZWJVMFragment<VM : BaseFXViewModel> : BaseZZWJFragment() {


    override fun lazyLoad() {
        createViewModel()
        observeViewModel()
        super.lazyLoad()
    }


    protected abstract fun createViewModel(): VM

    protected abstract fun observeViewModel()


}
