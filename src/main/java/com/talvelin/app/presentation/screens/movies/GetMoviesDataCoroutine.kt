/*
 * Loads the movies home screen in one background coroutine and publishes each part into the view
 * model's state as soon as it arrives. The view state goes to Loading first. If the flags allow,
 * featured movies load next, then home movies, and theaters near the current location load
 * alongside the home movies. The full movie lists and the Data view state are written last. Any
 * failure along the way ends in an error view state from the shared exception handler.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.models.toPresentation
import auth.ApiUnavailableException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.barcode.BraveMexService.BraveMexHelper
import app.utils.GeoUtils
import com.talvelin.domain.model.location.LocationInfo

class GetMoviesDataCoroutine(private val viewModel: MoviesViewModel) {

    /**
     * Any exception that escapes the launched block reaches this handler, including one thrown
     * inside an async child, because that child's failure cancels its parent. Updates already
     * applied stay in state.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        when (exception) {
            is ApiUnavailableException -> viewModel.applyViewState(PaymentMethodState.NoConnectionError.INSTANCE)
            else -> viewModel.applyViewState(PaymentMethodState.Error.INSTANCE)
        }
    }

    fun run() {
        // Loading is applied before the coroutine starts, so it shows even if the first request
        // fails at once.
        viewModel.applyViewState(PaymentMethodState.Loading.INSTANCE)
        viewModel.viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val featuredDeferred =
                if (viewModel.state.value.isFeaturedMoviesHomeListEnabled) {
                    // The flag is read from state once, when the coroutine runs. The false
                    // argument is passed through unchanged.
                    async { viewModel.userRepository.movieRepository.getHomeFeaturedMovies(false) }
                } else null

            // Featured movies are loaded completely before the home movies request starts
            featuredDeferred?.await()?.let { featured ->
                viewModel.updateState {
                    copy(featuredMovies = featured.movies.map { it.toPresentation() })
                }
            }

            // This starts only after featured movies are done, then runs while the location lookup
            // and the theater request proceed.
            val homeMoviesDeferred = async { viewModel.movieRepository.movieRepository.getHomeMovies(false) }

            val theatersDeferred =
                if (viewModel.state.value.isETicketTheatersHomeListEnabled) {
                    // The row is around the place the user chose, or the device's location without
                    // one; an unknown location keeps the last one.
                    runCatching { viewModel.locationProvider.getLocation().second }.onSuccess { place ->
                        viewModel.updateState { copy(location = LocationInfo(longitude = place.lon, latitude = place.lat)) }
                    }
                    // This reads state after the possible update. With no location at all,
                    // theatersDeferred is null, the theater row is skipped and home movies still
                    // load.
                    viewModel.state.value.location?.let { location ->
                        async {
                            viewModel.sessionRepository.fetchETicketTheatersByLocation(
                                location,
                                // The setting is in miles, the use case's radius in metres.
                                GeoUtils.milesToMeters(viewModel.settingsProperties.theaterMovieDistanceRange),
                                viewModel.settingsProperties.theatersMovieQuantity,
                            )
                        }
                    }
                } else null

            theatersDeferred?.await()?.let { theaters ->
                viewModel.updateState {
                    copy(theaters = theaters.map { it.toPresentation() })
                }
            }

            homeMoviesDeferred.await().apply {
                viewModel.updateState {
                    // The combined list keeps this order. For example, 3 top box office, 2 new
                    // releases and 4 coming soon give 9 items, with coming soon at positions 6 to
                    // 8.
                    copy(
                        movies = this@apply.topBoxOffice.map { movie -> movie.toPresentation() } +
                            (this@apply.newReleases.map { movie -> movie.toPresentation() } +
                                this@apply.comingSoon.map { movie -> movie.toPresentation() }),
                        comingSoon = this@apply.comingSoon.map { movie -> movie.toPresentation() },
                        newReleases = this@apply.newReleases.map { movie -> movie.toPresentation() },
                        topBoxOffice = this@apply.topBoxOffice.map { movie -> movie.toPresentation() },
                        state = PaymentMethodState.Data.INSTANCE,
                    )
                }
                // Data is set inside the state copy and again through applyViewState.
                viewModel.applyViewState(PaymentMethodState.Data.INSTANCE)
                BraveMexHelper.log("HOME", "End - Get Movies")
            }
        }
    }
}
