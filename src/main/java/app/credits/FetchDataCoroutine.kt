package app.credits

import auth.ApiUnavailableException
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel

suspend fun CreditsViewModel.fetchData() {
    runCatching {
        userRepository.dispatch()
    }.onSuccess { user ->
        val oldState = _uiState.value
        // A null user still leaves the loading state, but credits, rollover and status keep their
        // earlier values.
        if (user != null) {
            val subscription = user.subscription
            _uiState.value = oldState.copy(
                state = CreditsState.CONTENT,
                credits = subscription?.credits,
                rollover = subscription?.getActualRollover ?: 0,
                subscriptionStatus = subscription?.status?.toPresentation()
            )
        } else _uiState.value = oldState.copy(
            state = CreditsState.CONTENT
        )
    }.onFailure {
        _uiState.value = _uiState.value.copy(
            state = if (it is ApiUnavailableException) {
                CreditsState.ERROR_NO_CONNECTION
            } else {
                CreditsState.ERROR
            }
        )
    }
}
