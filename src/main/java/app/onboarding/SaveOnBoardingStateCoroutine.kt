package app.onboarding

import com.talvelin.app.presentation.screens.onboarding.tutorial.OnBoardingViewModel

/**
 * Saves the onboarding state; any failure is caught and ignored.
 */
internal suspend fun SaveOnBoardingStateCoroutine(viewModel: OnBoardingViewModel) {
    // The Result is discarded, so callers never learn whether saving succeeded.
    runCatching { viewModel.onboardingRepository.execute() }
    // The tutorial counts as finished either way.
    viewModel.uiState.value = true
}
