/*
 * Saves the address held in the view model's UI state through the user repository. A loading flag
 * brackets the call, and the outcome becomes a confirmation flag, an internet-error flag or an API
 * error message.
 */
package app.address

import com.talvelin.app.presentation.screens.account.profile.address.AddressViewModel
import com.talvelin.domain.model.UserAddress
import auth.ApiUnavailableException
import auth.AuthError

suspend fun AddressViewModel.onUpdateAddress() {
        uiState.value = uiState.value.copy(loading = true)
        // runCatching catches every Throwable, CancellationException included, which then reaches
        // the else branch.
        runCatching {
            val address = UserAddress(
                addressOne = uiState.value.addressOne,
                addressTwo = uiState.value.addressTwo,
                city = uiState.value.city,
                state = uiState.value.state,
                postalCode = uiState.value.postalCode
            )
            preferences.userRepository.saveUserAddress(address)
        }.onSuccess {
            uiState.value = uiState.value.copy(confirmUpdateAddress = true)
        }.onFailure {
            // Both AuthError kinds pass their own error along; any other failure shows a message
            // built from null.
            when (it) {
                is ApiUnavailableException -> {
                    uiState.value = uiState.value.copy(internetError = true)
                }

                is AuthError.BadRequestError -> {
                    showApiError(it.error)
                }

                is AuthError.ServiceError -> {
                    showApiError(it.error)
                }

                else -> {
                    showApiError(null)
                }
            }
        }
        // Runs after either outcome, since failures are caught above.
        uiState.value = uiState.value.copy(loading = false)
}
