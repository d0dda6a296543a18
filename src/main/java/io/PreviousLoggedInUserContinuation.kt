package io

import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel
import kotlinx.coroutines.flow.map

internal suspend fun SignInViewModel.getPreviousLoggedInUserDetails() {
    // Each emission starts a nested collect, so the next emission waits until that inner flow
    // completes.
    // The basic details stored for biometric sign-in name the user who signed in before.
    preferences.userRepository.getUserBasicDetailsFlow().map { it?.email.orEmpty() }.collect {
        // 15 asks for strong biometrics; 0 means they can be used.
        uiState.value = getUiState().copy(previouslyLoggedInUser = it, isBiometricEnabled = biometricManager.canAuthenticate(15) == 0)
        (if (tokenProvider.kind == 1) tokenProvider.userRepository.getUserBasicDetailsFlow()
        else tokenProvider.userRepository.getSessionCountFlow()).collect(SignInSessionCollector(this))
    }
}
