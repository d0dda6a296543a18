/*
 * Looks up the social account behind a token and provider through the waitlist repository, then
 * updates the welcome screen state. On success it clears the provider's processing flag, stores
 * the email and provider, and starts a waitlist status check. On failure it clears the same flag,
 * and only a BadRequestError shows an error.
 */
package app.welcome

import auth.AuthError
import app.ui.toFallbackError
import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class CreateSocialSignUpCoroutine(
    private val viewModel: WelcomeViewModel,
    private val socialToken: String?,
    private val provider: String,
) {
    /**
     * Only "google" and "facebook" touch the state; for any other provider no flag changes, yet
     * the status check still starts on success.
     */
    suspend operator fun invoke() {
        runCatching {
            // A null token goes through orEmpty, so the request is still sent.
            viewModel.getSocialUserDetailsUseCase.waitlistRepository.getSocialMediaUserDetails(socialToken.orEmpty(), provider)
        }.onSuccess { createSocialSignUp ->
            when (provider) {
                "google" ->
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(
                            processingGoogleSignUp = false,
                            email = createSocialSignUp.email,
                            provider = provider,
                        )
                "facebook" ->
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(
                            processingFacebookSignUp = false,
                            email = createSocialSignUp.email,
                            provider = provider,
                        )
            }

            // This is launched rather than awaited, so invoke returns while the check runs on in
            // the view model's scope, with the account name as tag and isNew true.
            viewModel.viewModelScope.launch {
                CheckWaitlistStatusCoroutine(
                    viewModel = viewModel,
                    email = createSocialSignUp.email,
                    tag = createSocialSignUp.name,
                    isNew = true,
                    origin = provider,
                ).run()
            }
        }.onFailure { error ->
            when (provider) {
                "google" ->
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(processingGoogleSignUp = false)

                "facebook" ->
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(processingFacebookSignUp = false)
            }
            // Flags are already cleared here, so the spinner stops even when nothing is shown.
            when (error) {
                is AuthError.BadRequestError -> {
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(error = error.error?.toFallbackError())
                }

                else -> {
                }
            }
        }
    }
}
