package account.viewmodel

import com.talvelin.app.presentation.screens.account.AccountViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the google-authentication flag and writes each value into the view-state
 * through [ToggleFlagState].
 */
object GoogleAuthEnabledObserver {
    /**
     * Suspends until the flag flow completes. Every emitted value, repeats included, goes into the
     * view-state without filtering.
     */
    suspend fun AccountViewModel.observe() {
        settingsFlagUseCase.execute()
            .collect(GoogleAuthEnabledCollector(this))
    }

    private class GoogleAuthEnabledCollector(
        private val viewModel: AccountViewModel
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel.updateState(ToggleFlagState(value))
        }
    }
}
