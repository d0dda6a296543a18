/*
 * Reloads the account after a successful save. On success, the fetched email is stored and the
 * email-updated dialog flag is set, in two separate state writes. Failures map to the same UI
 * updates as the save, and every path ends by clearing loading.
 */
package app.personalinfo

import com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel
import auth.ApiUnavailableException
import auth.AuthError

suspend fun updateUserSessionCoroutine(viewModel: PersonalInformationViewModel) {
    val accountResult = runCatching {
        viewModel.userRepository.invoke()
    }
    val throwable = accountResult.exceptionOrNull()
    if (throwable == null) {
        viewModel.uiState.value = viewModel.state.copy(alreadySavedEmail = accountResult.getOrThrow().email)
        viewModel.uiState.value = viewModel.state.copy(showEmailUpdatedDialog = true)
    } else if (throwable is ApiUnavailableException) {
        viewModel.uiState.value = viewModel.state.copy(buttonEnabled = true)
    } else if (throwable is AuthError.BadRequestError) {
        viewModel.showApiError(throwable.error)
    } else if (throwable is AuthError.ServiceError) {
        viewModel.showApiError(throwable.error)
    } else {
        viewModel.showApiError(null)
    }
    viewModel.uiState.value = viewModel.state.copy(loading = false)
}
