/*
 * Holds the screens' view models. Only FeedbackFXViewModel does work: it calls repository.feedback
 * and stores the returned result in feedbackResult for FeedbackZZWJActivity to observe. The splash
 * and main view models only hold their repository.
 */
package com.dalrelia.compres.sdjyzj.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrelia.compres.sdjyzj.bean.FeedFXbackBean
import com.dalrelia.compres.sdjyzj.bean.base.ZZWJResulthData
import com.dalrelia.compres.sdjyzj.repository.SplashRepository
import com.dalrelia.compres.sdjyzj.repository.FeedbackJGQRepository
import com.dalrelia.compres.sdjyzj.repository.MainRepository
import com.dalrelia.compres.sdjyzj.vm.base.BaseFXViewModel
import kotlinx.coroutines.launch

class FeedbackFXViewModel(private val repository: FeedbackJGQRepository) : BaseFXViewModel() {
    val feedbackResult = MutableLiveData<ZZWJResulthData<String>>()

    fun feedback(bean: FeedFXbackBean) {
        // Assigning value directly is allowed because viewModelScope runs on the main dispatcher.
        // The coroutine is cancelled when the view model is cleared.
        viewModelScope.launch { feedbackResult.value = repository.feedback(bean) }
    }
}

class SplashFXViewModel(private val repository: SplashRepository) : BaseFXViewModel()

class MainFXViewModel(private val repository: MainRepository) : BaseFXViewModel()
