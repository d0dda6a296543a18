package app.repository

import app.location.LocationSource
import app.location.PlaceSearchService
import com.talvelin.domain.model.location.LocationInfo
import com.talvelin.domain.model.location.Place
import java.util.Date

class LocationRepositoryImpl(
    private val locationRemoteDataSource: PlaceSearchService,
    private val locationLocalDataSource: LocationSource
) : LocationRepository {
    override suspend fun getSavedPlaces(): List<Place?> = locationLocalDataSource.readSavedState()

    override suspend fun saveLocationPreference(currentLocation: Place): Unit =
        locationLocalDataSource.savePlace(currentLocation)

    override suspend fun getLocationInfo(): LocationInfo =
        locationRemoteDataSource.getCurrentLocation()

    override suspend fun searchPlaces(searchString: String): List<Place?> =
        locationRemoteDataSource.searchPlaces(searchString)

    override suspend fun clearLocationPreference() = locationLocalDataSource.clearPlace()

    override suspend fun updateLocationPreference(selectedPlace: Place): Unit =
        locationLocalDataSource.setPlace(selectedPlace)

    // Falls back to the current device location when no place has been saved.
    override suspend fun getLocationPreference(): Pair<Boolean, Place> {
        val place = locationLocalDataSource.getPlace()
        // The device location is fetched only when no place has been saved.
        // The Boolean is true only for a saved place. The fallback has empty strings and the
        // current time in epoch milliseconds.
        return if (place != null) Pair(true, place)
        else {
            val updatedLocation = locationRemoteDataSource.getCurrentLocation()
            Pair(false, Place("", "", updatedLocation.latitude, updatedLocation.longitude, Date().time))
        }
    }
}
