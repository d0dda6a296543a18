package io

import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel

internal suspend fun SignInViewModel.getPreviousLoggedInUserDetails() {
    // Each emission starts a nested collect, so the next emission waits until that inner flow
    // completes.
    preferences.userRepository.previouslyLoggedInFlow().collect {
        uiState.value = getUiState().copy(previouslyLoggedInUser = it, isBiometricEnabled = analytics.authenticationStatus(15) == 0)
        (if (tokenProvider.kind == 1) tokenProvider.userRepository.getUserBasicDetailsFlow()
        else tokenProvider.userRepository.getSessionCountFlow()).collect(SignInSessionCollector(this))
    }
}
