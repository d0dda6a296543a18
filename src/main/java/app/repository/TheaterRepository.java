package app.repository;

import com.talvelin.domain.model.movie.Theater;
import com.talvelin.domain.model.movie.TheaterInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface TheaterRepository {
    public abstract Object getTheater(
            String theaterId,
            Continuation<? super Theater> continuation
    );

    /**
     * Takes a ContinuationImpl, not a plain Continuation.
     */
    public abstract Object saveTheaterInfo(
            TheaterInfo theaterInfo,
            ContinuationImpl continuation
    );

    public abstract Object getTheaterInfo(
            String theaterId,
            Continuation<? super TheaterInfo> continuation
    );

    public abstract Object getTheaters(
            boolean withCacheTime,
            Continuation<? super List<Theater>> continuation
    );

    /**
     * query comes first, then latitude and longitude. Both coordinates are doubles, so a swap
     * compiles.
     */
    public abstract Object getNearbyTheaters(
            String query,
            double latitude,
            double longitude,
            NearbyTheatersRequest continuation
    );

    /**
     * Completes with the same List of Theater as getTheaters.
     */
    public abstract Object getFavoriteTheaters(
            boolean word,
            Continuation<? super List<Theater>> continuation
    );
}
