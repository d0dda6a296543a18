/*
 * Serves movie data by mixing a remote source with local stores. Reservations, seats, card
 * activation and screenings go straight to the remote source, and single-movie and title lookups
 * read only local storage. Home movies, featured movies and posters share a cache-then-refresh
 * path. That path reads local rows and a tagged timestamp from the last-update store, checks it
 * against a refresh period in days from settings, and on a miss fetches remotely, replaces the
 * local rows and saves a new last-update record.
 */
package app.repository

import com.talvelin.domain.model.HomeFeaturedMovies
import com.talvelin.domain.model.HomeMovies
import com.talvelin.domain.model.LastUpdate
import com.talvelin.domain.model.Movie
import com.talvelin.domain.model.MovieInfo
import com.talvelin.domain.model.getByTag
import com.talvelin.domain.model.movie.ActivateCardStandard
import com.talvelin.domain.model.movie.CancelStandardReservation
import com.talvelin.domain.model.movie.ScreeningsByMovie
import com.talvelin.domain.model.movie.SeatsForScreening
import lastupdate.LastUpdateLocalDataSource
import app.datasource.movie.MovieInfoLocalDataSource
import app.datasource.movie.MovieLocalDataSource
import datasource.MovieRemoteDataSource
import settings.SettingsPropertiesLocalDataSource
import util.TimeUtils

class MovieRepositoryImpl(
    private val movieRemoteSource: MovieRemoteDataSource,
    private val movieLocalDataSource: MovieLocalDataSource,
    private val movieinfoLocalDataSource: MovieInfoLocalDataSource,
    private val lastUpdateLocalDataSource: LastUpdateLocalDataSource,
    private val settingsPropertiesLocalDataSource: SettingsPropertiesLocalDataSource
): MovieRepository {

    override suspend fun cancelStandardReservation(id: String): CancelStandardReservation =
        movieRemoteSource.cancelReservation(reservationId = id)

    override suspend fun getMovieInfo(id: String): MovieInfo? =
        movieinfoLocalDataSource.getMovieInfoById(id = id)

    override suspend fun getMovie(id: String): Movie? =
        movieLocalDataSource.getMovie(id = id)

    override suspend fun getMoviesByTitle(title: String): List<Movie> =
        movieLocalDataSource.getMoviesByTitle(title = title)

    override suspend fun getSeatsForScreening(id: String): SeatsForScreening =
        movieRemoteSource.getSeatsForScreening(screeningId = id)

    /**
     * The id is passed unchanged as the remote call's last4 argument.
     */
    override suspend fun activateCardStandard(id: String): ActivateCardStandard {
        return movieRemoteSource.activateCardStandard(last4 = id)
    }

    /**
     * With forceRefresh true the remote source is always queried, even when the cached list is
     * non-empty and fresh.
     */
    override suspend fun getHomeFeaturedMovies(forceRefresh: Boolean): HomeFeaturedMovies {
        val movieFeaturedRefreshTiming = settingsPropertiesLocalDataSource.getSettingsProperties()
            .moviesFeaturedRefreshTiming
        val localMovies = movieLocalDataSource.getFeaturedMovies()
        val lastUpdate = lastUpdateLocalDataSource.getAll()
            .getByTag("movies-featured-last-update")
        // A missing tag makes isOutdated true, so the cache is skipped until a featured-movies
        // update has been recorded at least once.
        val isOutdated = lastUpdate?.let {
            TimeUtils.isOutdated(
                timestamp = lastUpdate.timestamp,
                durationInDays = movieFeaturedRefreshTiming
            )
        } ?: true

        // Example: three cached movies, forceRefresh false and a timestamp that TimeUtils reports
        // as not outdated return the cached list; an empty cache alone is enough to force the
        // remote fetch.
        if (localMovies.isNotEmpty() && !forceRefresh && !isOutdated)
            return HomeFeaturedMovies(movies = localMovies)
        // The remote call comes before the clear, so if it throws, the old cache and timestamp
        // stay untouched and the exception reaches the caller.
        val remoteFeaturedMoviesResponse = movieRemoteSource.getFeaturedMovies()
        movieLocalDataSource.clearFeaturedMovies()
        movieLocalDataSource.saveMovies(remoteFeaturedMoviesResponse.movies)
        lastUpdateLocalDataSource.save(LastUpdate.moviesFeaturedLastUpdateBuilder())
        return HomeFeaturedMovies(movies = remoteFeaturedMoviesResponse.movies)
    }

    override suspend fun saveMovies(movies: List<MovieInfo>) =
        movieinfoLocalDataSource.saveMovieInfos(movieInfos = movies)

    /**
     * Unlike the movie feeds, posters take no forceRefresh flag, so only an empty cache or an
     * outdated or missing timestamp triggers a remote fetch.
     */
    override suspend fun getPosters(): List<String> {
        val localPosters = movieLocalDataSource.getPosters()
        val postersRefreshTiming = settingsPropertiesLocalDataSource.getSettingsProperties()
            .postersRefreshTiming
        val lastUpdate = lastUpdateLocalDataSource.getAll().getByTag("posters-last-update")
        val isOutdated = lastUpdate?.let {
            TimeUtils.isOutdated(
                timestamp = it.timestamp,
                durationInDays = postersRefreshTiming
            )
        } ?: true
        // An empty local poster list counts as a cache miss even when the timestamp is fresh.
        if (localPosters.isNotEmpty() && !isOutdated) return localPosters
        val posters = movieRemoteSource.getPosters()
        movieLocalDataSource.clearPosters()
        movieLocalDataSource.savePosters(posters = posters)
        lastUpdateLocalDataSource.save(LastUpdate.postersLastUpdateBuilder())
        return posters
    }

    override suspend fun getHomeMovies(forceRefresh: Boolean): HomeMovies {
        val movieRefreshTiming = settingsPropertiesLocalDataSource.getSettingsProperties()
            .moviesRefreshTiming
        val newReleases = movieLocalDataSource.getNewReleases()
        val topBoxOffice = movieLocalDataSource.getTopBoxOffice()
        val comingSoon = movieLocalDataSource.getComingSoon()
        val lastUpdate = lastUpdateLocalDataSource.getAll().getByTag("movies-last-update")
        val isOutdated = lastUpdate?.let {
            TimeUtils.isOutdated(timestamp = it.timestamp, durationInDays = movieRefreshTiming)
        } ?: true
        // All three local lists must be non-empty, so if any one section is empty, every section
        // is refetched and replaced.
        if (
            comingSoon.isNotEmpty() &&
            topBoxOffice.isNotEmpty() &&
            newReleases.isNotEmpty() &&
            !forceRefresh &&
            !isOutdated
        ) return HomeMovies(comingSoon, newReleases, topBoxOffice)
        // The remote fetch happens before clearMovies, so a failed request leaves the existing
        // lists and the last-update record in place.
        val homeMovies = movieRemoteSource.getMovies()
        movieLocalDataSource.clearMovies()
        movieLocalDataSource.saveMovies(
            movies = homeMovies.getAll()
        )
        lastUpdateLocalDataSource.save(LastUpdate.moviesLastUpdateBuilder())

        // The result is built from the remote response itself, not read back from local storage
        // after saving.
        return HomeMovies(homeMovies.comingSoon, homeMovies.newReleases, homeMovies.topBoxOffice)
    }

    override suspend fun getScreeningsByMovie(id: String, latitude: Double, longitude: Double): ScreeningsByMovie = movieRemoteSource.getScreeningsForMovie(movieId = id, lat = latitude, lon = longitude)
}
