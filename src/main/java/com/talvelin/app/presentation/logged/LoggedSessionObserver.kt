/*
 * observe suspends inside collect until the flow completes or the calling coroutine is cancelled.
 */
package com.talvelin.app.presentation.logged

/**
 * Keeps isLogged in step with the repository's logged-in flow, for as long as it emits.
 */
class LoggedSessionObserver(private val viewModel: LoggedViewModel) {
    suspend fun observe() = viewModel.navigator.userRepository.getLoggedInFlow().collect { logged ->
        viewModel.updateState { copy(isLogged = logged) }
    }
}
