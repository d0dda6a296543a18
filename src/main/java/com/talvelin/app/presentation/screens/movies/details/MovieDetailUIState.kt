/*
 * Holds the whole state of the movie detail screen as one immutable value: the movie and its
 * screenings, the selected screening, check-in progress and errors, card and subscription flags,
 * loading flags, theater and location data, and messages. Composables such as the header read
 * their fields from it.
 */
package com.talvelin.app.presentation.screens.movies.details

import app.location.error.ErrorState
import app.theater.MovieDetailStage
import com.talvelin.app.presentation.models.PMovieInfo
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PScreeningByMovie
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheaterScreenings
import com.talvelin.app.presentation.models.checkin.CheckInError
import com.talvelin.domain.model.location.LocationInfo

/**
 * Every field is a val with no default, so each instance must supply all of them and any change
 * means a copy. screeningSelected is one nullable Triple of theater, screening and showtime, so
 * all three are set or absent together.
 */
data class MovieDetailUIState(
    val movieId: String,
    val screenings: PScreeningByMovie?,
    val checkInStatus: MovieDetailStage,
    val screeningSelected: Triple<PTheaterScreenings, PScreening, PShowTime>?,
    val movieInfoSelected: PMovieInfo?,
    val movie: PMovieInfo?,
    val credits: Int,
    val subscriptionStatus: String,
    val userStatus: String,
    val cardStatus: String,
    val hasPreActiveCard: Boolean,
    val tabSelected: Int,
    val loading: Boolean,
    val loadingCheckIn: Boolean,
    val errorMessageCheckIn: CheckInError?,
    val movieOverviewCardMessage: String?,
    val movieOverviewETicketMessage: String?,
    val noShowtimesMessage: String?,
    val noShowtimesTitle: String?,
    val cardTheaterDisplayCard: Boolean,
    val showDisabledScreenings: Boolean,
    val cardImageUrl: String,
    val activationCode: String,
    val buttonActivateEnabled: Boolean,
    val reservationId: String,
    val theaterName: String,
    val theaterAddress: String,
    val location: LocationInfo?,
    val status: MovieDetailState,
    val movieDetailErrorState: MovieDetailState?,
    val actualDistance: Double?,
    val showDialogLoading: Boolean,
    val loadingActivate: Boolean,
    val theaterDistanceRange: Double,
    val error: String?,
    val errorState: ErrorState?,
    val preshowEnabled: Boolean,
    val hasLaunchedSettingsIntent: Boolean
)
