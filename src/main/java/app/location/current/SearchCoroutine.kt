/*
 * Waits debounceMillis, then searches places for the query and puts the mapped results in
 * searchPlaces. On failure it shows an error snackbar only while the given scope is still active.
 */
package app.location.current

import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.location.toPresentation
import com.talvelin.app.presentation.screens.locations.current.CurrentLocationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Выполнить debounce-поиск мест по запросу. */
internal suspend fun CurrentLocationViewModel.search(
    query: String,
    scope: CoroutineScope,
) {
    // If the job is cancelled during this delay, delay throws and no search is sent.
    delay(debounceMillis)
    runCatching { locationSource.searchPlaces(query) }
        .onSuccess { locations ->
            val places = locations.map { it.toPresentation() }
            updateState {
                if (places.isNotEmpty()) {
                    copy(searchPlaces = places)
                } else {
                    copy(searchPlaces = emptyList())
                }
            }
        }
        .onFailure {
            // runCatching also catches cancellation, so this check keeps a cancelled search from
            // showing an error.
            if (scope.isActive) {
                updateState { copy(error = SnackbarMessage.ErrorMessage()) }
            }
        }
}
