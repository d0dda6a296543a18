package app.data.dao;

import com.talvelin.domain.model.MovieInfo;
import kotlin.coroutines.Continuation;

public interface MovieInfoDao {
    /**
     * Completes with null when no LocalMovieInfo row has the given id.
     */
    Object findById(String str, Continuation<? super MovieInfo> continuation);
}
