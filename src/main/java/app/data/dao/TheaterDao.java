package app.data.dao;

import com.talvelin.domain.model.movie.Theater;
import com.talvelin.domain.model.movie.TheaterInfo;

import app.local.model.LocalTheater;
import app.local.model.LocalTheaterInfo;

/**
 * insertTheaters and insertShowtimes take a TheaterContinuation. The other methods take nx.c_2 or
 * lx.d_2 continuations.
 */
public interface TheaterDao {

    Object deleteAllTheaters(nx.c_2 continuation);

    /**
     * The lookup is keyed by a string, and the result type comes from the continuation's type
     * parameter.
     */
    Object getTheater(String str, lx.d_2<? super Theater> continuation);

    Object getTheaterInfo(String str, lx.d_2<? super TheaterInfo> continuation);

    Object insertTheaterInfos(LocalTheaterInfo[] localTheaterInfoArr, nx.c_2 continuation);

    Object insertTheaters(LocalTheater[] localTheaterArr, TheaterContinuation continuation);

    Object insertShowtimes(TheaterContinuation continuation);
}
