/*
 * Checks the form's postal code with the waitlist repository and branches on the result. An
 * enabled code starts SaveUserContinuation on the IO dispatcher. A disabled code updates the
 * waitlist user in a separate coroutine and signals POSTAL_CODE_DISABLED. If the lookup fails,
 * loading is cleared, and for service or bad-request errors any error payload becomes a fallback
 * snackbar error.
 */
package app.onboarding.register

import app.ui.toFallbackError
import auth.AuthError
import com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel
import com.talvelin.domain.model.PostalCodeStatus
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun RegisterUserViewModel.OnContinueContinuation() {
    val state = getUiState()
    kotlin.runCatching {
        saveUserUseCase.waitlistRepository.getPostalCodeStatus(state.postalCode)
    }.onSuccess {
        when (it) {

            PostalCodeStatus.ENABLED -> {
                // The save runs as its own launched job, so this function returns before the user
                // is cached and CONTINUE is set.
                viewModelScope.launch(Dispatchers.IO) {
                    SaveUserContinuation()
                }
            }
            PostalCodeStatus.DISABLED -> {
                viewModelScope.launch {
                    UpdateWaitlistUserCoroutine(this@OnContinueContinuation)()
                }
                // This state update does not wait for the launched waitlist update to finish.
                uiState.value = getUiState().copy(
                    loading = false,
                    action = RegisterAction.POSTAL_CODE_DISABLED
                )
            }
            // An unknown status changes nothing.
            else -> Unit
        }
    }.onFailure {
        // Failures other than these two only clear loading.
        when (it) {
            is AuthError.ServiceError -> {
                // A ServiceError without an error payload only clears loading.
                uiState.value = getUiState().copy(
                    loading = false,
                    error = it.error?.toFallbackError()
                )
            }
            is AuthError.BadRequestError -> {
                uiState.value = getUiState().copy(
                    loading = false,
                    error = it.error?.toFallbackError()
                )
            }
            else -> {
                uiState.value = getUiState().copy(loading = false)
            }
        }
    }
}
