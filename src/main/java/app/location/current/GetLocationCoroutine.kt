/*
 * Reads the device coordinates through preferences.locationRepository and stores them as
 * currentLocation, stamped with the current time.
 */
package app.location.current

import android.util.Log
import com.talvelin.app.presentation.models.location.PPlace
import com.talvelin.app.presentation.screens.locations.current.CurrentLocationViewModel
import java.util.Date

/** Получить текущие координаты. */
internal suspend fun CurrentLocationViewModel.getLocation() {
    runCatching { preferences.locationRepository.getLocationInfo() }
        .onSuccess { info ->
            val latitude = info.latitude
            val longitude = info.longitude
            val date = Date()
            updateState {
                copy(
                    currentLocation = PPlace("", "", latitude, longitude, date.time),
                )
            }
        }
        .onFailure { throwable -> Log.e("Location", "Location $throwable") }
}
