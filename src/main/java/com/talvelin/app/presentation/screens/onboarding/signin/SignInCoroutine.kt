/*
 * Runs sign-in: it marks the state as processing and signs in through the method that matches the
 * repository's kind. It then identifies the user and registers push, and writes either success or
 * a mapped error into the UI state.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

import app.barcode.BraveMexService
import app.barcode.DranebexControllerService
import app.ui.toDisplayError
import auth.AuthError

internal suspend fun SignInViewModel.signInCoroutine() {
    uiState.value = currentState.copy(processing = true)
    // All steps share one failure path, so a failed identify or push registration is reported as a
    // failure even after sign-in succeeded.
    val result = kotlin.runCatching {
        // Kind 0 signs in with e-mail and password; any other kind uses social sign-in.
        val user = if (authRepository.kind == 0) {
            authRepository.userRepository.signInUser(
                currentState.email,
                currentState.password
            )
        } else {
            authRepository.userRepository.socialMediaSignIn(
                currentState.email,
                currentState.password
            )
        }
        BraveMexService.identify(user.id, user.email)

        // The cast throws if execute returns a non-String, and runCatching captures that like any
        // other error.
        val appUser = userRepository.execute() as String
        DranebexControllerService.registerPushToken(appUser)
        brazeManager.register(appUser)
    }
    if (result.isSuccess) {
        uiState.value = currentState.copy(
            userSignIn = true,
            processing = false
        )
    }
    result.exceptionOrNull()?.let { exception ->
        var error: SignInStatus = SignInStatus.Undefined
        // Only a BadRequestError instance or the ForbiddenError value calls setErrorMessage; any
        // other failure leaves the error as Undefined.
        if (exception is AuthError.BadRequestError ||
            exception == AuthError.ForbiddenError
        ) {
            // The server's own message rides in the error body, not in the exception's message
            setErrorMessage((exception as? AuthError.BadRequestError)?.error?.toDisplayError()?.message ?: exception.message)
            error = SignInStatus.InvalidEmailFormat
        }
        // Clearing processing here, as the success branch does, keeps the screen from staying busy
        // after a failure.
        uiState.value = currentState.copy(
            processing = false,
            error = error
        )
    }
}
