package app.di.modules.inner.definitions

import com.dalrelia.compres.sdjyzj.repository.FeedbackJGQRepository as DocumentsFXBeanRepository
import com.dalrelia.compres.sdjyzj.repository.SplashRepository as DocumentsFXBeanSource
import com.dalrelia.compres.sdjyzj.repository.MainRepository as DocumentsFXBeanStore
import com.dalrelia.compres.sdjyzj.repository.datasource.FeedbackRemoteDataSource as DocumentsFXBean
import com.dalrelia.compres.sdjyzj.vm.FeedbackFXViewModel
import com.dalrelia.compres.sdjyzj.vm.MainFXViewModel
import com.dalrelia.compres.sdjyzj.vm.SplashFXViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule= module {

    // Each get() resolves a constructor argument by type when the ViewModel is created, so a
    // missing definition fails then, not at startup.
    viewModel { FeedbackFXViewModel(get()) }
    viewModel { SplashFXViewModel(get()) }
    viewModel { MainFXViewModel(get()) }

}

val repositoryModule= module {

    // single keeps one instance per Koin context, shared by every get() of that type.
    single { DocumentsFXBean() }
    single { DocumentsFXBeanRepository(get()) }
    single { DocumentsFXBeanSource(get()) }
    single { DocumentsFXBeanStore(get()) }
}


val moduleList= listOf(viewModelModule, repositoryModule)
