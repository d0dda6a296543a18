/*
 * Returns the theaters this user may see, without duplicates. A VIP session gets getAllTheaters,
 * and any other session, including a missing one, gets getStandardTheaters.
 */
package usecase.theaters

import app.repository.TheaterRepository
import app.repository.UserRepository
import com.talvelin.domain.model.RoleStatus
import com.talvelin.domain.model.movie.Theater
import kotlinx.coroutines.flow.first

class GetAllTheatersUseCase(
    private val theaterRepository: TheaterRepository,
    private val userRepository: UserRepository
) {
    suspend fun fetchAllTheaters(): List<Theater> {
        val userSession = userRepository.getUserSessionFlow().first()

        val isVip = userSession?.role == RoleStatus.VIP

        val theaters = if (isVip) {
            theaterRepository.getAllTheaters(true)
        } else {
            theaterRepository.getStandardTheaters(true)
        }
        // toSet keeps insertion order, so the first copy of each theater stays in place.
        return theaters.toSet().toList()
    }
}
