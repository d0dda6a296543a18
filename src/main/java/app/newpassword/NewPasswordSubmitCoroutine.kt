/*
 * Runs the new-password submit step: it checks that the two entered passwords match, asks the user
 * repository to reset the password with the model's email and pin, and writes the outcome back
 * into the model's UI state, clearing processing on every path.
 */
package app.newpassword

import android.util.Log
import app.repository.UserRepository
import com.talvelin.app.presentation.screens.onboarding.forgotpassword.newpassword.NewPasswordViewModel
import kotlinx.coroutines.CoroutineScope

internal class NewPasswordSubmitCoroutine(
    private val model: NewPasswordViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = model.uiState
        if (state.password != state.passwordRepeat) {
            model.uiState = model.uiState.copy(
                processing = false,
                error = app.newpassword.PasswordError.PASSWORD_NOT_MATCH,
            )
            // Returns before any repository call when the passwords differ.
            return
        }
        // runCatching turns any thrown exception, including a failed cast of the repository, into
        // a failure result.
        val result = runCatching {
            (model.passwordRepository.repository as UserRepository).resetPassword(
                model.email, state.password, model.pin
            )
        }
        result.onSuccess {
            model.uiState = model.uiState.copy(passwordUpdated = true, processing = false)
        }
        result.onFailure { e ->
            Log.d("NewPasswordViewModel", "onNewPassword: $e")
            model.uiState = model.uiState.copy(
                processing = false,
                error = app.newpassword.PasswordError.ERROR,
            )
        }
    }
}
