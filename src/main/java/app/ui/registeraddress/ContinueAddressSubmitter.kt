/*
 * Checks the entered postal code with the waitlist repository and turns the answer into the screen
 * state. submit sets loading, fetches the status and branches on it. A served code hands off to
 * handleEnabled. An unserved code hands off to handleDisabled and flags the disabled action. A
 * failure shows a service error when one is present. handleEnabled and handleDisabled run in
 * viewModelScope, so their effects may land after submit returns.
 */
package app.ui.registeraddress

import androidx.lifecycle.viewModelScope
import auth.AuthError
import app.ui.toFallbackError
import com.talvelin.app.presentation.screens.onboarding.register.address.RegisterAddressViewModel
import com.talvelin.domain.model.PostalCodeStatus
import kotlinx.coroutines.launch

internal class ContinueAddressSubmitter(
    private val viewModel: RegisterAddressViewModel,
) {
    suspend fun submit() {
        val vm = viewModel

        vm.uiState =
            vm.uiState.copy(
                loading = true,
            )

        val result =
            runCatching {
                // runCatching turns any thrown error into a failed Result, so errors reach
                // onFailure below rather than escaping submit.
                vm.cityRepository.waitlistRepository.getPostalCodeStatus(
                    viewModel.uiState.postalCode,
                )
            }

        result
            .onSuccess { status ->
                when (status) {
                    // loading is cleared and SUCCESS is set only inside the launched
                    // handleEnabled, not on this path directly.
                    PostalCodeStatus.ENABLED ->
                        vm.viewModelScope.launch {
                            handleEnabled(vm)
                        }

                    // The state update below runs at once, while the waitlist save runs in its own
                    // coroutine and may finish later.
                    PostalCodeStatus.DISABLED -> {
                        vm.viewModelScope.launch {
                            handleDisabled(vm)
                        }
                        vm.uiState =
                            vm.uiState.copy(
                                loading = false,
                                actions = RegisterAddressAction.POSTAL_CODE_DISABLED,
                            )
                    }
                    else -> Unit
                }
            }.onFailure { error ->
                if (error is AuthError.ServiceError) {
                    // A service error with a null inner error, or any other error type, shows no
                    // message but still ends loading below.
                    error.error?.let {
                        vm.uiState =
                            vm.uiState.copy(
                                error = it.toFallbackError(),
                            )
                    }
                }

                // This runs for every failure, so the button never stays in its loading state
                // after an error.
                vm.uiState =
                    vm.uiState.copy(
                        loading = false,
                    )
            }
    }
}

// A served postal code: the address is complete.
private fun handleEnabled(vm: RegisterAddressViewModel) {
    vm.uiState = vm.uiState.copy(loading = false, actions = RegisterAddressAction.SUCCESS)
}

// A postal code outside the served area is kept on the saved waitlist user.
private suspend fun handleDisabled(vm: RegisterAddressViewModel) {
    // When no waitlist user is saved, the safe-call chain stops and nothing is written.
    vm.primaryValidator.waitlistRepository.getWaitlistUserSaved()?.copy(zipCode = vm.uiState.postalCode)
        ?.let { vm.primaryValidator.waitlistRepository.saveWaitlistUser(it) }
}
