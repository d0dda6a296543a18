/*
 * Gets the device position from the platform providers' last known fix, and searches places by
 * text through a remote call. Failures reach callers as exceptions, not as empty or null results.
 */
package app.location

import android.annotation.SuppressLint
import android.location.LocationManager
import api.ApiCallHandler
import auth.NetworkException
import com.talvelin.data.remote.api.GoogleMapService
import com.talvelin.data.remote.api.model.toDomain
import com.talvelin.domain.model.location.LocationInfo
import com.talvelin.domain.model.location.Place

/**
 * The device's position from the platform's location providers, and place search through the maps
 * text search.
 */
class PlaceSearchServiceImpl(
    private val locationManager: LocationManager,
    private val apiCallHandler: ApiCallHandler,
    private val googleMapService: GoogleMapService,
    private val mapsApiKey: String,
) : PlaceSearchService {

    // The screens show a missing permission as PermissionDenied (TimeoutException2) and no fix as
    // LocationDisabled (NoConnectionException).
    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): LocationInfo {
        val location = try {
            // GPS is asked first, and the network provider's last fix is used only when GPS has
            // none. No new fix is requested, so a device with no cached fix ends in
            // NoConnectionException.
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }
        } catch (e: SecurityException) {
            throw NetworkException.TimeoutException2
        } ?: throw NetworkException.NoConnectionException
        return LocationInfo(longitude = location.longitude, latitude = location.latitude)
    }

    /**
     * getOrThrow unwraps the handler's result, so a failed call throws instead of returning an
     * empty list; each result is mapped to a domain Place.
     */
    override suspend fun searchPlaces(query: String): List<Place> =
        apiCallHandler.call { googleMapService.search(query, mapsApiKey) }.getOrThrow().results.map { it.toDomain() }
}
