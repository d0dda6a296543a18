/*
 * Invokes locationUseCase and, on success, copies the returned credits into view state; failures
 * are silently ignored.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewModel

suspend fun MoviesViewModel.getAccount() {
    runCatching{ locationUseCase.invoke() }
        .onSuccess { account ->
            updateState { this.copy(credits = account.credits) } }
}
