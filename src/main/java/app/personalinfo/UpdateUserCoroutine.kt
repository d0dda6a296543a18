/*
 * Saves the edited personal information. After a validity check, the changes built by toUpdateUser
 * go to the user repository. Success launches updateUserSessionCoroutine on the IO dispatcher and
 * returns. Each failure type maps to a UI update, and loading is then cleared.
 */
package app.personalinfo

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel
import auth.ApiUnavailableException
import auth.AuthError
import kotlinx.coroutines.launch
import com.talvelin.app.personalinfo.PersonalInfoErrorType
import kotlinx.coroutines.Dispatchers

suspend fun updateUserCoroutine(viewModel: PersonalInformationViewModel) {
    val state = viewModel.state
    // With an invalid form, the error is set and the repository is never called; loading is left
    // as it is.
    if (!viewModel.isFormValid()) {
        val payload = viewModel.state.copy(errorMessage = PersonalInfoErrorType.Empty)
        viewModel.uiState.value = payload
        return
    }

    val callResult = runCatching {
        val changes = PersonalInformationViewModel.toUpdateUser(viewModel)
        viewModel.updateUserRepository.userRepository.updateUser(changes)
    }
    val throwable = callResult.exceptionOrNull()
    if (throwable == null) {
        // Loading is not cleared here; the launched session refresh clears it at its end.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            updateUserSessionCoroutine(viewModel)
        }
        return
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
