/*
 * Loads a movie's detail screen in three steps, with the screening status set to Loading first.
 * Each async is awaited before the next one starts, so the location, movie and theater requests
 * run one after another. The movie request needs the location from the first step. After all three
 * finish, the results go into state, the status becomes Data, the page is tagged and any pending
 * purchase is cleared.
 */
package com.talvelin.app.presentation.screens.movies.details

import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.location.Place
import app.barcode.BraveMexService.BraveMexHelper
import com.talvelin.domain.model.MovieInfo
import app.injection.ContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.fetchScreeningByMovieId(viewModel: MovieDetailViewModel) {
    viewModel.setScreeningStatus(MovieDetailState.Loading.INSTANCE)

    BraveMexHelper.log("MOVIE DETAIL", "Start - Get Movie Detail Location")
    val locationDeferred = async {
        viewModel.screeningsRepository.getLocation()
    }
    val locationResult = locationDeferred.await()
    BraveMexHelper.log("MOVIE DETAIL", "End - Get Movie Detail Location")
    BraveMexHelper.log("MOVIE DETAIL", "Start - Get Movie Detail")
    // The location is the pair's second value; when it is null, a default Place() is used so the
    // movie request still gets a location.
    val locationSafe = locationResult.second ?: Place()
    val movieDeferred = async {
        viewModel.movieRepository(viewModel.movieId, locationSafe)
    }
    val movieResult = movieDeferred.await()
    val theatersDeferred = async {
        // A null result here leaves the movie field null and tags the page without a title.
        viewModel.theaterRepository.dispatch(viewModel.movieId) as MovieInfo?
    }
    val theaterResult = theatersDeferred.await()

    // Screenings come from the movie repository call and the movie details from the theater call,
    // both in one state copy.
    viewModel.uiState.value = viewModel.getState().copy(
        screenings = movieResult.toPresentation(),
        movie = theaterResult?.toPresentation()
    )
    viewModel.setScreeningStatus(MovieDetailState.Data.INSTANCE)
    BraveMexHelper.tagPage(
        contentType = ContentType.MOVIES,
        details = theaterResult?.title
    )
    viewModel.setPendingPurchase(null)
    BraveMexHelper.log("MOVIE DETAIL", "End - Get Movie Detail")
}
