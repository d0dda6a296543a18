package app.welcome

import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetGoogleAuthEnabledCoroutine(
    private val viewModel: WelcomeViewModel,
) {
    /**
     * Suspends while the flow emits. Every value replaces isGoogleEnabled, so the caller should
     * launch this on its own coroutine.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        (viewModel.observeGoogleAuthEnabledUseCase.execute() as Flow<Boolean>).collect(GoogleAuthEnabledCollector(viewModel))
    }

    private class GoogleAuthEnabledCollector(
        private val viewModel: WelcomeViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel.uiState.value = viewModel.uiState.value.copy(isGoogleEnabled = value)
        }
    }
}
