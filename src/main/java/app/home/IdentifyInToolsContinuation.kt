package app.home

import app.barcode.ErrorReporter
import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun identifyInTools(viewModel: MainViewModel) {
    viewModel.settingsRefresh.execute()
    val configRepository = viewModel.errorReporter
    // Own scope: the caller neither waits for identify() nor cancels it.
    CoroutineScope(configRepository.scope).launch {
        configRepository.identify()
    }
}

// Tags crash reports with the signed-in user's id; signed out, nothing is set.
private suspend fun ErrorReporter.identify() {
    source.getUserFlow().first()?.let { logger.setUserId(it.id) }
}
