/*
 * Converts the chosen place to its domain form and saves it through geocoder. Any failure is only
 * logged, so callers never receive an exception.
 */
package app.location.current

import android.util.Log
import com.talvelin.app.presentation.models.location.PPlace
import com.talvelin.app.presentation.models.location.toDomain
import com.talvelin.app.presentation.screens.locations.current.CurrentLocationViewModel

/** Сохранить выбранную локацию в недавние. */
internal suspend fun CurrentLocationViewModel.storeRecentLocation(place: PPlace) {
    runCatching { geocoder.saveLocationPreference(place.toDomain()) }
        .exceptionOrNull()
        ?.let { throwable -> Log.e("Error", throwable.toString()) }
}
