package com.talvelin.app.presentation.screens.onboarding.signin

import auth.AuthError

internal suspend fun SignInViewModel.signInCoroutine() {
    // Both outcomes below set this flag back to false.
    uiState.value = currentState.copy(processing = true)
    val result = kotlin.runCatching {
        // Kind 0 uses token sign-in; any other kind uses social sign-in.
        val user = if (authRepository.kind == 0) {
            authRepository.repository.signInWithToken(
                currentState.email,
                currentState.password
            )
        } else {
            authRepository.repository.signInWithSocial(
                currentState.email,
                currentState.password
            )
        }
        // A throw from here on, after sign-in, still counts as a failure.
        identityTracker.identify(user.id, user.email)

        val appUser = userRepository.execute()
        dranebex.registerPushToken(appUser)
        braze.register(appUser)
    }
    if (result.isSuccess) {
        uiState.value = currentState.copy(
            userSignIn = true,
            processing = false
        )
    }
    result.exceptionOrNull()?.let { exception ->
        var error: SignInStatus = SignInStatus.UndefinedStatus
        // Only these errors set a message; any other error keeps UndefinedStatus.
        if (exception is AuthError.BadRequestError ||
            exception == AuthError.ForbiddenError
        ) {
            setErrorMessage(exception.message)
            error = SignInStatus.InvalidEmailStatus
        }
        uiState.value = currentState.copy(
            processing = false,
            error = error
        )
    }
}
