/*
 * Loads the extra credit plans and stores them, converted for presentation, in the screen state.
 */
package app.credits

import auth.ApiUnavailableException
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel

suspend fun CreditsViewModel.getAdditionalCreditsPlans() {
    runCatching {
        creditsRepository.repository.getPlans()
    }.onSuccess {
        uiState.value =
            uiState.value.copy(additionalPlans = it.map { plan -> plan.toPresentation() })
    }.onFailure {
        // On failure the previously loaded plans stay in place. Only the state switches to a
        // no-connection error or a general error.
        uiState.value = uiState.value.copy(
            state = if (it is ApiUnavailableException) {
                CreditsState.ERROR_NO_CONNECTION
            } else {
                CreditsState.ERROR
            }
        )
    }
}
