/*
 * Runs a password change for ChangePasswordViewModel: it checks that both new-password fields
 * match, calls the user repository's changePassword, and maps the outcome onto mutableUiState. A
 * lost connection sets internetError, and other failures go to handleApiError.
 */
package `in`

import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.app.presentation.screens.account.security.password.ChangePasswordViewModel

internal suspend fun ChangePasswordViewModel.onChangePassword() {
    val current = currentState()
    // This is exact string equality, and on a mismatch the repository is never called.
    if (current.newPassword != current.newPasswordRepeated) {
        mutableUiState.value = currentState().copy(
            inputsError = ChangePasswordError.PASSWORD_NOT_MATCH
        )
    } else {
        runCatching {
            userRepositoryHolder.userRepository.changePassword(current.currentPassword, current.newPassword)
        }.onSuccess {
            mutableUiState.value = currentState().copy(
                loading = false,
                confirmNewPassword = true
            )
        }.onFailure { exception ->
            when (exception) {
                is ApiUnavailableException -> {
                    mutableUiState.value = currentState().copy(internetError = true)
                }
                is AuthError.ServiceError -> {
                    handleApiError(exception.error)
                }
                is AuthError.BadRequestError -> {
                    handleApiError(exception.error)
                }
                else -> {
                    // Unrecognised exceptions carry no error body, so handleApiError gets null.
                    handleApiError(null)
                }
            }
        }
    }
    // Every path reaches this line, so loading ends false after a mismatch, a success or a
    // failure.
    mutableUiState.value = currentState().copy(loading = false)
}
