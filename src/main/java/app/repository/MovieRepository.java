/*
 * Declares movie, screening and card calls in suspend form. Each method's last parameter is a
 * Continuation, and the returned Object is either the result or the coroutine library's
 * COROUTINE_SUSPENDED marker, in which case the result arrives later through the continuation.
 * Only cancelStandardReservation and activateCardStandard declare ApiException and
 * ApiUnavailableException.
 */
package app.repository;

import com.talvelin.domain.model.HomeFeaturedMovies;
import com.talvelin.domain.model.HomeMovies;
import com.talvelin.domain.model.Movie;
import com.talvelin.domain.model.MovieInfo;
import com.talvelin.domain.model.movie.ActivateCardStandard;
import com.talvelin.domain.model.movie.CancelStandardReservation;
import com.talvelin.domain.model.movie.ScreeningsByMovie;
import com.talvelin.domain.model.movie.SeatsForScreening;

import auth.ApiException;
import auth.ApiUnavailableException;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MovieRepository {
    Object cancelStandardReservation(
            String id,
            Continuation<? super CancelStandardReservation> continuation
    ) throws ApiException, ApiUnavailableException;

    Object getMovieInfo(String id, Continuation<? super MovieInfo> continuation);

    Object getMovie(String id, Continuation<? super Movie> continuation);

    /**
     * The stored home movies whose title holds the given text.
     */
    Object getMoviesByTitle(String title, Continuation<? super java.util.List<Movie>> continuation);

    Object getSeatsForScreening(String id, Continuation<? super SeatsForScreening> continuation);

    Object activateCardStandard(String id, Continuation<? super ActivateCardStandard> continuation) throws ApiException, ApiUnavailableException;

    /**
     * The boolean is the caller's request for a refresh; getHomeMovies takes the same flag.
     */
    Object getHomeFeaturedMovies(
            boolean forceRefresh,
            Continuation<? super HomeFeaturedMovies> continuation
    );

    /**
     * Takes MovieInfo objects, not Movie, and completes with Unit, so it hands back no result
     * value.
     */
    Object saveMovies(List<MovieInfo> movies, Continuation<? super Unit> continuation);

    Object getPosters(Continuation<? super List<String>> continuation);

    Object getHomeMovies(boolean forceRefresh, Continuation<? super HomeMovies> continuation);

    /**
     * Needs the caller's latitude and longitude along with the movie id;
     * TheaterRepository.getTheaterScreening takes the same pair for a theater.
     */
    Object getScreeningsByMovie(
            String id,
            double latitude,
            double longitude,
            Continuation<? super ScreeningsByMovie> continuation
    );
}
