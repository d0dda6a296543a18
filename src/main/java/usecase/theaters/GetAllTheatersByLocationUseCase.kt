/*
 * Finds nearby theaters for the current user. It reads the session once and picks the VIP or
 * standard theater list from the repository. It then drops duplicates, keeps theaters within the
 * radius, orders them nearest first, and returns at most limit of them.
 */
package usecase.theaters

import app.repository.TheaterRepository
import app.repository.UserRepository
import app.utils.GeoUtils
import com.talvelin.domain.model.RoleStatus
import com.talvelin.domain.model.location.LocationInfo
import com.talvelin.domain.model.movie.Theater
import kotlinx.coroutines.flow.first

class GetAllTheatersByLocationUseCase(
    private val theaterRepository: TheaterRepository,
    private val userRepository: UserRepository
) {
    suspend fun fetchTheatersByLocation(
        locationInfo: LocationInfo,
        radiusInMeters: Double,
        limit: Int
    ): List<Theater> {
        // first() suspends until the session flow emits, then uses only that single value.
        val userSession = userRepository.getUserSessionFlow().first()

        // A null session compares unequal to VIP, so signed-out users get the standard list.
        val isVip = userSession?.role == RoleStatus.VIP

        val theaters = if (isVip) {
            theaterRepository.getAllTheaters(true)
        } else {
            theaterRepository.getStandardTheaters(true)
        }

        // toSet removes equal theaters and keeps first-seen order. Kotlin's take returns
        // everything when limit exceeds the size, and it throws on a negative limit.
        return theaters
            .toSet()
            .filter { theater ->
                GeoUtils.distance(
                    lat1 = locationInfo.latitude,
                    lon1 = locationInfo.longitude,
                    lat2 = theater.lat,
                    lon2 = theater.lon
                ) <= radiusInMeters
            }
            .sortedWith(ByLocationComparator(locationInfo))
            .take(limit)
    }

    /**
     * Sorts ascending by distance from location, so the nearest theater comes first. Ties return
     * 0, and the stable sort then keeps the filtered order.
     */
    class ByLocationComparator(private val location: LocationInfo) : Comparator<Theater> {
        override fun compare(o1: Theater, o2: Theater): Int {
            val distance1 = GeoUtils.distance(
                lat1 = location.latitude,
                lon1 = location.longitude,
                lat2 = o1.lat,
                lon2 = o1.lon
            )
            val distance2 = GeoUtils.distance(
                lat1 = location.latitude,
                lon1 = location.longitude,
                lat2 = o2.lat,
                lon2 = o2.lon
            )

            return compareValues(distance1, distance2)
        }
    }
}
