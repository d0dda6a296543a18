package app.location.current

import android.util.Log
import com.talvelin.app.presentation.screens.locations.current.CurrentLocationViewModel

/** Forget the chosen place, so the theaters are searched around the device location again. */
internal suspend fun CurrentLocationViewModel.deleteLocationPreference() {
    // A failure is only logged, like storeRecentLocation.
    runCatching { locationPreference.clearLocationPreference() }
        .exceptionOrNull()
        ?.let { throwable -> Log.e("Error", throwable.toString()) }
}
