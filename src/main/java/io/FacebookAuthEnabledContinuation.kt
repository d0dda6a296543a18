package io

import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel

internal suspend fun SignInViewModel.getDevCycleIsFacebookAuthEnabled() {
    // Suspends for the flow's lifetime; each emission overwrites isFacebookEnabled.
    emailService.execute().collect {
        uiState.value = getUiState().copy(isFacebookEnabled = it)
    }
}
