/*
 * Runs registration for the user pending in the view model. It signs up through validateUseCase,
 * identifies the new account to analytics, passes the stored session to dranebex and braze, then
 * marks the UI state as a successful register with loading off. A throw at any of these steps ends
 * loading and sets an error instead.
 */
package app.onboarding.register

import app.ui.toFallbackError
import auth.AuthError
import com.bravemex.core.d_2
import com.bravemex.core.SDK
import com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel

private class SubmitRegisterUserCoroutine(private val viewModel: RegisterUserViewModel) {
    suspend operator fun invoke() {
        // With no pending user, nothing in uiState changes, so isLoading keeps whatever value the
        // caller set.
        val userForRegister = viewModel.userForRegister ?: return
        try {
            val account = viewModel.validateUseCase.signUpUser(userForRegister.toRequest())
            viewModel.analytics.identify(account.id, account.email)
            w_2.d(d_2("Account/Created"))
            w_2.d(d_2("Address/Created"))
            val session = viewModel.sessionStore.getSession()
            viewModel.dranebex.registerPushToken(session)
            viewModel.braze.registerPendingRegister(session)
        } catch (e: Throwable) {
            // Service and bad-request auth errors carry their error to the UI. Any other throwable
            // only clears isLoading.
            val errorResponse = when (e) {
                is AuthError.ServiceError -> e.error
                is AuthError.BadRequestError -> e.error
                else -> null
            }
            viewModel.uiState.value =
                viewModel.getUiState().copy(isLoading = false, error = errorResponse?.toFallbackError())
            // Returning here stops the success state below from replacing the error state just
            // set.
            return
        }
        viewModel.uiState.value =
            viewModel.getUiState().copy(isLoading = false, action = RegisterAction.REGISTER_SUCCESS)
    }
}
