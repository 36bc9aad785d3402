/*
 * Declares Koin definitions: view models use the viewModel factory, repositories and the data
 * source are singletons, and both modules are grouped into one list to load together.
 */
package app.di.modules.inner.definitions

import com.dalrelia.compres.sdjyzj.repository.FeedbackJGQRepository
import com.dalrelia.compres.sdjyzj.repository.SplashRepository
import com.dalrelia.compres.sdjyzj.repository.MainRepository
import com.dalrelia.compres.sdjyzj.repository.datasource.FeedbackRemoteDataSource
import com.dalrelia.compres.sdjyzj.vm.FeedbackFXViewModel
import com.dalrelia.compres.sdjyzj.vm.MainFXViewModel
import com.dalrelia.compres.sdjyzj.vm.SplashFXViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule= module {

    // Each get() resolves its argument by type, possibly from repositoryModule.
    viewModel { FeedbackFXViewModel(get()) }
    viewModel { SplashFXViewModel(get()) }
    viewModel { MainFXViewModel(get()) }

}

val repositoryModule= module {

    // single builds one shared instance when first requested, then reuses it.
    single { FeedbackRemoteDataSource() }
    single { FeedbackJGQRepository(get()) }
    single { SplashRepository(get()) }
    single { MainRepository(get()) }
}


val moduleList= listOf(viewModelModule, repositoryModule)
