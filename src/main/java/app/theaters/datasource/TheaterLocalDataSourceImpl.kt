/*
 * Keeps theaters in local storage by forwarding each call to a TheaterDao. Reads return the DAO's
 * results unchanged. Writes first copy each domain field, by position, into a LocalTheater or
 * LocalTheaterInfo row and then pass the rows to the DAO.
 */
package app.theaters.datasource

import com.talvelin.domain.model.movie.Theater
import com.talvelin.domain.model.movie.TheaterInfo
import contract.TheaterLocalDataSource
import app.data.dao.TheaterDao
import app.local.model.LocalTheater
import app.local.model.LocalTheaterInfo

class TheaterLocalDataSourceImpl(
    private val theaterDao: TheaterDao
) : TheaterLocalDataSource {

    override suspend fun getTheater(theaterId: String): Theater {
        return theaterDao.getTheater(theaterId)
    }

    override suspend fun getTheaterInfo(theaterId: String): TheaterInfo {
        return theaterDao.getTheaterInfo(theaterId)
    }

    override suspend fun getTheaters(): List<Theater> = theaterDao.getTheaters()

    override suspend fun insertTheaterInfo(theaterInfo: TheaterInfo) {
        // Arguments are passed by position, so their order here must match the LocalTheaterInfo
        // constructor; a swapped pair such as longitude and latitude would still compile if their
        // types agree.
        theaterDao.insertTheaterInfos(
            LocalTheaterInfo(
                theaterInfo.id,
                theaterInfo.externalId,
                theaterInfo.name,
                theaterInfo.address,
                theaterInfo.city,
                theaterInfo.state,
                theaterInfo.eTicket,
                theaterInfo.longitude,
                theaterInfo.latitude,
                theaterInfo.isGeoRestricted
            )
        )
    }

    /**
     * A non-empty list replaces the stored theaters, while insertTheaters always runs with every
     * mapped theater, or with none for an empty list.
     */
    override suspend fun insertAllTheaters(theaters: List<Theater>) {
        if (theaters.isNotEmpty()) {
            // Clearing happens before the new rows are built and inserted, so this call never
            // removes the theaters it inserts.
            theaterDao.deleteAllTheaters()
        }

        val localTheaters = theaters.map {
            LocalTheater(
                it.id,
                it.address,
                it.city,
                it.lat,
                it.lon,
                it.name,
                it.providerTheaterId,
                it.state,
                it.theaterChainName,
                it.ticketType,
                it.zip,
                it.isGeoRestricted
            )
        }.toTypedArray()
        // The spread passes the array as varargs, so every theater reaches the DAO in one call.
        theaterDao.insertTheaters(*localTheaters)
    }

    override suspend fun deleteAllTheaters() = theaterDao.deleteAllTheaters()

}
