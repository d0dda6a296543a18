package app.welcome

import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetFacebookAuthEnabledCoroutine(
    private val viewModel: WelcomeViewModel,
) {
    /**
     * Suspends for as long as the flow emits. Each value overwrites isFacebookEnabled, so the
     * caller should run this in its own coroutine.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        (viewModel.observeFacebookAuthEnabledUseCase.execute() as Flow<Boolean>).collect(FacebookAuthEnabledCollector(viewModel))
    }

    private class FacebookAuthEnabledCollector(
        private val viewModel: WelcomeViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel.uiState.value = viewModel.uiState.value.copy(isFacebookEnabled = value)
        }
    }
}
