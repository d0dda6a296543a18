package app.home

import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun identifyInTools(viewModel: MainViewModel) {
    viewModel.pushRepository.execute()
    val configRepository = viewModel.configRepository
    // Own scope: the caller neither waits for identify() nor cancels it.
    CoroutineScope(configRepository.dispatcher).launch {
        configRepository.identify()
    }
}
