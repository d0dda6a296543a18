/*
 * Holds an immutable snapshot of the movies home screen's state and implements UiState. Every
 * field has a default, so MoviesViewState() is a valid empty state with empty lists, all flags
 * off, no location or Stripe customer id, zero credits, payment method state Loading and
 * subscription status UNKNOWN.
 */
package com.talvelin.app.presentation.screens.movies

import app.base.UiState
import com.talvelin.app.presentation.models.PMovie
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.models.home.PHomePagerItem
import com.talvelin.domain.model.location.LocationInfo

/**
 * Click and palette handlers capture one instance and index its featuredMovies or movies, so each
 * handler sees only the lists of that copy.
 */
data class MoviesViewState(
    val movies: List<PMovie> = emptyList(),
    val comingSoon: List<PMovie> = emptyList(),
    val newReleases: List<PMovie> = emptyList(),
    val topBoxOffice: List<PMovie> = emptyList(),
    val featuredMovies: List<PMovie> = emptyList(),
    val isAllMoviesGridEnabled: Boolean = false,
    val isFeaturedMoviesHomeListEnabled: Boolean = false,
    val isETicketTheatersHomeListEnabled: Boolean = false,
    val theaters: List<PTheater> = emptyList(),
    val location: LocationInfo? = null,
    val loading: Boolean = false,
    val status: String = "",
    val credits: Int = 0,
    val state: PaymentMethodState = PaymentMethodState.Loading.INSTANCE,
    val stripeCustomerId: String? = null,
    val subscriptionStatus: PSubscriptionStatus = PSubscriptionStatus.UNKNOWN,
    val pagerScrollIntervalInSecs: Int = 0,
    val pagerTitle: String = "",
    val pagerItems: List<PHomePagerItem> = emptyList(),
) : UiState
