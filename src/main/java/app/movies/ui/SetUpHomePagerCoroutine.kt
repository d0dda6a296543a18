package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewModel

// Collects the home pager setting and hands each emitted value to the view model as a state update.
suspend fun MoviesViewModel.setUpHomePager() {
    // Suspends for as long as the flow keeps emitting, so run it in its own coroutine.
    remoteConfigService.repository.getStringSettingS().collect { value ->
        updateState(StringStateUpdate(value))
    }
}
