/*
 * Calls ticketsUseCase.dispatch, dropping its result and swallowing any thrown exception.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewModel

suspend fun MoviesViewModel.fetchLoggedStatus() {
    runCatching { ticketsUseCase.dispatch() }
}
