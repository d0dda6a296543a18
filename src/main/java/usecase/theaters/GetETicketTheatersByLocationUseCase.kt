/*
 * Finds nearby theaters that support e-tickets or select seating. It reads the session once and
 * chooses the VIP or standard list. It then removes duplicates, keeps the two ticket types, drops
 * theaters beyond the radius, sorts nearest first and caps the result at limit.
 */
package usecase.theaters

import app.repository.TheaterRepository
import app.repository.UserRepository
import app.utils.GeoUtils
import com.talvelin.domain.model.RoleStatus
import com.talvelin.domain.model.location.LocationInfo
import com.talvelin.domain.model.movie.Theater
import com.talvelin.domain.model.movie.TicketType
import kotlinx.coroutines.flow.first

class GetETicketTheatersByLocationUseCase(
    private val theaterRepository: TheaterRepository,
    private val userRepository: UserRepository
) {
    suspend fun fetchETicketTheatersByLocation(
        locationInfo: LocationInfo,
        radiusInMeters: Double,
        limit: Int
    ): List<Theater> {
        val userSession = userRepository.getUserSessionFlow().first()

        // A null session counts as non-VIP.
        val isVip = userSession?.role == RoleStatus.VIP

        val theaters = if (isVip) {
            theaterRepository.getAllTheaters(true)
        } else {
            theaterRepository.getStandardTheaters(true)
        }

        // Example: five unique e-ticket theaters in range with limit 3 give the nearest three. A
        // negative limit makes take throw.
        return theaters
            .toSet()
            .filter {
                // Any other ticketType is excluded. This type filter runs before the distance
                // filter, so fewer distance calls are made.
                it.ticketType == TicketType.E_TICKET
                        || it.ticketType == TicketType.SELECT_SEATING
            }
            .filter { theater ->
                GeoUtils.distance(
                    lat1 = locationInfo.latitude,
                    lon1 = locationInfo.longitude,
                    lat2 = theater.lat,
                    lon2 = theater.lon
                ) <= radiusInMeters
            }
            .sortedWith(ETicketByLocationComparator(locationInfo))
            .take(limit)
    }

    /**
     * Recomputes both distances on every comparison and orders them ascending. Equal distances
     * return 0, and the stable sort keeps them in filtered order.
     */
    class ETicketByLocationComparator(private val location: LocationInfo) : Comparator<Theater> {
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
