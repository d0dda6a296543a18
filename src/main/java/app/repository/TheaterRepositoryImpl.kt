/*
 * Provides theaters with a cache-first policy: detail lookups and saves go only to the local
 * store, screenings go only to the remote source, and the two list methods decide on each call
 * whether to refetch. Both list methods read the refresh interval from the local settings snapshot
 * and the last timestamp tagged theater-last-update. A refetch replaces the cached list and saves
 * a new timestamp, which the next call's expiry check depends on.
 */
package app.repository

import com.talvelin.domain.model.LastUpdate
import com.talvelin.domain.model.ScreeningsByTheater
import com.talvelin.domain.model.getByTag
import com.talvelin.domain.model.movie.Theater
import com.talvelin.domain.model.movie.TheaterInfo
import lastupdate.LastUpdateLocalDataSource
import settings.SettingsPropertiesLocalDataSource
import contract.TheaterLocalDataSource
import contract.TheaterRemoteDataSource
import util.TimeUtils

class TheaterRepositoryImpl(
    private val theaterRemoteDataSource: TheaterRemoteDataSource,
    private val theaterLocalDataSource: TheaterLocalDataSource,
    private val lastUpdateLocalDataSource: LastUpdateLocalDataSource,
    private val settingsPropertiesLocalDataSource: SettingsPropertiesLocalDataSource
) : TheaterRepository {

    override suspend fun getTheater(theaterId: String): Theater =
        theaterLocalDataSource.getTheater(theaterId)

    override suspend fun saveTheaterInfo(theaterInfo: TheaterInfo) {
        theaterLocalDataSource.insertTheaterInfo(theaterInfo)
    }

    override suspend fun getTheaterInfo(theaterId: String): TheaterInfo =
        theaterLocalDataSource.getTheaterInfo(theaterId)

    override suspend fun getStandardTheaters(forceRefresh: Boolean): List<Theater> {
        val refreshTiming = settingsPropertiesLocalDataSource.getSettingsProperties().theaterRefreshTiming
        val theaters = theaterLocalDataSource.getTheaters()
        // With no stored timestamp the check yields false, so a missing record alone never forces
        // a refresh; an empty cache still does, through the isEmpty test.
        val isExpired = lastUpdateLocalDataSource.getAll()
            .getByTag(
                "theater-last-update"
            )?.let { lastUpdate ->
                TimeUtils.isOutdated(lastUpdate.timestamp, refreshTiming)
            } ?: false
        val shouldRefresh =
            theaters.isEmpty() ||
                forceRefresh ||
                isExpired
        if (shouldRefresh) {
            // The remote list is written to the cache before the timestamp is saved; if the fetch
            // throws, neither step runs and the exception reaches the caller.
            return theaterRemoteDataSource.getStandardTheaters()
                .also { theaterLocalDataSource.insertAllTheaters(it) }
                .also { lastUpdateLocalDataSource.save(LastUpdate.theaterLastUpdateBuilder()) }
        }
        return theaters
    }

    override suspend fun getTheaterScreening(
        theaterId: String,
        latitude: Double,
        longitude: Double
    ): ScreeningsByTheater =
        theaterRemoteDataSource.getTheaterScreening(theaterId, latitude, longitude)

    /**
     * Uses the same expiry rule as getStandardTheaters but fetches getAllTheaters remotely; both
     * write through insertAllTheaters and save the same tag, so a refresh by either one resets the
     * timer for the other.
     */
    override suspend fun getAllTheaters(forceRefresh: Boolean): List<Theater> {
        val refreshTiming = settingsPropertiesLocalDataSource.getSettingsProperties().theaterRefreshTiming
        val theaters = theaterLocalDataSource.getTheaters()
        val isExpired = lastUpdateLocalDataSource.getAll()
            .getByTag(
                "theater-last-update"
            )?.let { lastUpdate ->
                TimeUtils.isOutdated(lastUpdate.timestamp, refreshTiming)
            } ?: false
        val shouldRefresh =
            theaters.isEmpty() ||
                forceRefresh ||
                isExpired
        return if (shouldRefresh) {
            val fetchedTheaters = theaterRemoteDataSource.getAllTheaters()
            theaterLocalDataSource.insertAllTheaters(fetchedTheaters)
            lastUpdateLocalDataSource.save(LastUpdate.theaterLastUpdateBuilder())
            fetchedTheaters
        } else {
            theaters
        }
    }
}
