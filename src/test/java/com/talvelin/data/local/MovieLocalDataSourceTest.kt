/*
 * Checks the movie cache on the app's own database. Two movies that differ only in id, title and
 * type are saved together, read back through the type-specific queries and by id, and then the
 * featured ones are cleared.
 */
package com.talvelin.data.local

import androidx.test.core.app.ApplicationProvider
import app.datasource.movie.MovieLocalDataSourceImpl
import app.injection.DatabaseModule
import com.talvelin.domain.model.Movie
import com.talvelin.domain.model.MovieType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MovieLocalDataSourceTest {
    /**
     * The database is opened for each test instance and closed after each test.
     */
    private val database = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun closeDatabase() = database.close()

    @Test
    fun savedMoviesAreReadBackByType() = runBlocking {
        val dataSource = MovieLocalDataSourceImpl(database.getSessionDao())
        val featured = Movie(
            genres = listOf("Drama", "Comedy"),
            imageUrl = "https://img/1.jpg",
            landscapeImageUrl = "https://img/1-wide.jpg",
            id = "1",
            rating = "PG-13",
            releaseDate = "2026-01-02",
            runningTime = 118,
            shortDescription = "Short",
            longDescription = "Long",
            createdAt = "2026-01-01",
            title = "First",
            movieType = MovieType.FEATURED,
            directors = listOf("A. Director"),
        )
        // copy keeps every other field, so a round trip that lost genres, directors or any other
        // field would break the equality checks below.
        val comingSoon = featured.copy(id = "2", title = "Second", movieType = MovieType.COMING_SOON)

        dataSource.saveMovies(listOf(featured, comingSoon))

        // Each type query must return only its own movie, equal to the one saved.
        assertEquals(listOf(featured), dataSource.getFeaturedMovies())
        assertEquals(listOf(comingSoon), dataSource.getComingSoon())
        assertEquals(comingSoon, dataSource.getMovie("2"))
        dataSource.clearFeaturedMovies()
        assertEquals(emptyList<Movie>(), dataSource.getFeaturedMovies())
    }
}
