/*
 * Suspend action that registers the user stored in userForRegister and then identifies the user id
 * with dranebex and braze. It does nothing when userForRegister is null. If any step throws, the
 * later steps are skipped and the error is mapped into the terms UI state: AuthError.ServiceError
 * sets error via toFallbackError, ApiUnavailableException sets noConnectionError, and any other
 * exception changes no state.
 */
package app.termsscreen

import app.ui.toFallbackError
import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.app.presentation.screens.onboarding.register.termsconditions.TermsConditionsViewModel
import kotlinx.coroutines.CoroutineScope

class SubmitCoroutine(viewModel: TermsConditionsViewModel) : suspend (CoroutineScope) -> Unit {
    private val viewModel = viewModel

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = this.viewModel
        val user = viewModel.userForRegister
        if (user != null) {
            // Register the user, then identify them with the support and messaging services
            val exceptionOrNull = runCatching {
                viewModel.registerUser.repository.register(user.toRequest())
                // This runs only if register returned without throwing.
                val userId = viewModel.getUserId.execute()
                viewModel.dranebex.identify(userId)
                viewModel.braze.changeUser(userId)
            }.exceptionOrNull()
            if (exceptionOrNull != null) {
                if (exceptionOrNull is AuthError.ServiceError) {
                    val state = viewModel.uiState
                    // A ServiceError whose apiError is null sets error to null.
                    state.setValue(viewModel.getUiState().copy(error = exceptionOrNull.apiError?.let { toFallbackError(it) }))
                } else {
                    if (exceptionOrNull is ApiUnavailableException) {
                        val state = viewModel.uiState
                        state.setValue(viewModel.getUiState().copy(noConnectionError = true))
                    }
                }
            } else {
                val state = viewModel.uiState
                // Only success moves on to ACCEPT_TERMS and clears loading.
                state.setValue(viewModel.getUiState().copy(onAction = ActionState.ACCEPT_TERMS, loading = false))
            }
        }
    }
}
