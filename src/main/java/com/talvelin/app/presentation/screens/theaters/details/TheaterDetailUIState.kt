package com.talvelin.app.presentation.screens.theaters.details

import com.talvelin.app.presentation.models.PMovieDetails
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.models.PTheaterInfo
import com.talvelin.app.presentation.models.checkin.CheckInError
import com.talvelin.app.presentation.models.location.PCodeFormat
import com.talvelin.domain.model.location.LocationInfo
import app.location.error.ErrorState
import app.theater.MovieDetailStage

/**
 * Immutable snapshot of the theater detail screen. Changes are made by copying it with new values
 * and assigning the copy to mutableUiState, as fetchAccount does. screeningSelected keeps the
 * theater info, screening and showtime of one choice together, so all three are set or cleared as
 * one value.
 */
data class TheaterDetailUIState(
    val state: TheaterDetailsState,
    val location: LocationInfo?,
    val distance: Double?,
    val screeningsByTheaters: List<PMovieDetails>?,
    val theaterInfo: PTheaterInfo?,
    val screeningSelected: Triple<PTheaterInfo, PScreening, PShowTime>?,
    val movieDetailsSelected: PMovieDetails?,
    val loadingCheckIn: Boolean,
    val checkInStatus: MovieDetailStage,
    val reservationId: String,
    val activationCode: String,
    val error: String?,
    val buttonActivateEnabled: Boolean,
    val showCheckInOverview: Boolean,
    val userCredits: Int,
    val confirmationCode: String?,
    val confirmationCodeFormat: PCodeFormat,
    val subscriptionStatus: String,
    val userStatus: String,
    val cardStatus: String,
    val actualDistance: Double?,
    val showDialogLoading: Boolean,
    val loadingActivate: Boolean,
    val theaterId: String,
    val theater: PTheater?,
    val errorMessageCheckIn: CheckInError?,
    val errorState: ErrorState?,
    val theaterDetailErrorState: TheaterDetailsState?,
    val hasPreActiveCard: Boolean,
    val noShowtimesMessage: String,
    val noShowtimesTitle: String,
    val theaterDistanceRange: Double,
    val cardTheaterDisplayCard: Boolean,
    val showDisabledScreenings: Boolean,
    val cardImageUrl: String,
    val movieOverviewCardMessage: String?,
    val movieOverviewETicketMessage: String?
)
