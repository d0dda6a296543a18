package app.welcome

import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class GetPreviousLoggedInUserCoroutine(
    private val viewModel: WelcomeViewModel,
) {
    suspend operator fun invoke() {
        // Suspends until the flow completes. Each emission overwrites isBiometricEnabled, so the
        // caller should run this in a separate coroutine.
        viewModel.observePreviousLoggedInUserUseCase.userRepository.getBiometricFlow().collect(PreviousLoggedInUserCollector(viewModel))
    }

    private class PreviousLoggedInUserCollector(
        private val viewModel: WelcomeViewModel,
    ) : FlowCollector<Boolean?> {
        // The store gives null while the flag was never written, which the state keeps as unknown.
        override suspend fun emit(value: Boolean?) {
            viewModel.uiState.value = viewModel.uiState.value.copy(isBiometricEnabled = value)
        }
    }
}
