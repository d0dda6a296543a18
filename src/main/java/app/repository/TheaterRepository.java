/*
 * Declares theater lookups by id, saving of a TheaterInfo, screenings at a theater near a
 * position, and two theater lists that each take a forceRefresh flag.
 */
package app.repository;

import com.talvelin.domain.model.ScreeningsByTheater;
import kotlin.Unit;
import com.talvelin.domain.model.movie.Theater;
import com.talvelin.domain.model.movie.TheaterInfo;

import java.util.List;

import kotlin.coroutines.Continuation;


public interface TheaterRepository {
    Object getTheater(String theaterId, Continuation<? super Theater> continuation);

    Object saveTheaterInfo(TheaterInfo theaterInfo, Continuation<? super Unit> continuation);

    Object getTheaterInfo(String theaterId, Continuation<? super TheaterInfo> continuation);

    /**
     * The standard list and the full list share the same signature, so only the method chosen
     * decides which list the caller gets.
     */
    Object getStandardTheaters(
            boolean forceRefresh,
            Continuation<? super List<Theater>> continuation
    );

    Object getTheaterScreening(
            String theaterId,
            double latitude,
            double longitude,
            Continuation<? super ScreeningsByTheater> continuation
    );

    Object getAllTheaters(boolean forceRefresh, Continuation<? super List<Theater>> continuation);
}
