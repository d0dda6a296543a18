package app.data.dao;

import app.datasource.movie.MovieFilter;
import app.local.model.LocalMovie;

import com.talvelin.domain.model.MovieType;

import java.util.ArrayList;

/**
 * Most lookups take only a continuation. getMovieByTitle is the only one that also takes a search
 * string.
 */
public interface MovieDao {

    Object deleteMoviesByType(MovieType movieType, nx.c_2 continuation);

    /**
     * deleteAllMovies differs from the other methods: it takes a MovieFilter and no continuation
     * parameter.
     */
    Object deleteAllMovies(MovieFilter movieFilter);

    Object getMovies(MovieListContinuation continuation);

    Object getMoviesByType(MoviesByTypeContinuation continuation);

    Object getMovieById(MovieQueryContinuation continuation);

    Object getMovieByTitle(String str, MovieSearchContinuation continuation);

    Object getMovieDetails(MovieQueryContinuation continuation);

    Object getUpcomingMovies(MovieQueryContinuation continuation);

    Object insertMovies(ArrayList list, MovieListContinuation continuation);

    Object insertMovieGenres(LocalMovie[] localMovieArr, nx.c_2 continuation);
}
