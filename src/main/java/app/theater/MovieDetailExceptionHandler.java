/*
 * Maps an uncaught coroutine failure to a screening status on MovieDetailViewModel.
 * handleException tests the throwable's type in a fixed order and picks one MovieDetailState
 * singleton for it. It sets that status and then turns loading off, so every path ends with
 * setLoading(false).
 */
package app.theater;

import auth.ApiUnavailableException;
import auth.NetworkException;
import com.talvelin.app.presentation.screens.movies.details.MovieDetailState;
import com.talvelin.app.presentation.screens.movies.details.MovieDetailUIState;
import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MovieDetailExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final MovieDetailViewModel viewModel;

    public MovieDetailExceptionHandler(MovieDetailViewModel movieDetailViewModel) {
        // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context find
        // this element as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.viewModel = movieDetailViewModel;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        MovieDetailState errorState;
        if (throwable instanceof ApiUnavailableException) {
            MovieDetailViewModel movieDetailViewModel = this.viewModel;
            MovieDetailUIState state = movieDetailViewModel.getState();
            errorState = MovieDetailState.NoConnectionError.INSTANCE;
            movieDetailViewModel.setScreeningStatus(errorState);
            movieDetailViewModel.setLoading(false);
            return;
        }
        // This check runs only after the ApiUnavailableException check has failed, so a throwable
        // matching that earlier check never reaches here.
        boolean isNoConnection = throwable instanceof NetworkException.NoConnectionException;
        MovieDetailViewModel movieDetailViewModel = this.viewModel;
        if (isNoConnection) {
            MovieDetailUIState state = movieDetailViewModel.getState();
            MovieDetailState movieDetailState = MovieDetailState.LocationDisabled.INSTANCE;
            movieDetailViewModel.setScreeningStatus(movieDetailState);
            movieDetailViewModel.setLoading(false);
            return;
        }
        MovieDetailUIState state = movieDetailViewModel.getState();
        // Anything that matches none of the three checked types, for example an
        // IllegalStateException, falls through to MovieDetailState.Error.
        if (throwable instanceof NetworkException.TimeoutException2) {
            errorState = MovieDetailState.PermissionDenied.INSTANCE;
        } else {
            errorState = MovieDetailState.Error.INSTANCE;
        }
        movieDetailViewModel.setScreeningStatus(errorState);
        movieDetailViewModel.setLoading(false);
    }
}
