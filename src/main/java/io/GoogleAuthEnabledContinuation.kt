package io

import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel

internal suspend fun SignInViewModel.getDevCycleIsGoogleAuthEnabled() {
    // Suspends for the flow's lifetime; each emission overwrites isGoogleEnabled.
    facebookSignInService.execute().collect {
        uiState.value = getUiState().copy(isGoogleEnabled = it)
    }
}
