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
 * and assigning the copy to mutableState, as fetchAccount does. screeningSelected keeps the
 * theater info, screening and showtime of one choice together, so all three are set or cleared as
 * one value. The distance range starts at the settings' own default until the setting arrives.
 */
data class TheaterDetailUIState(
    val state: TheaterDetailsState = TheaterDetailsState.LoadingState.INSTANCE,
    val location: LocationInfo? = null,
    val distance: Double? = null,
    val screeningsByTheaters: List<PMovieDetails>? = null,
    val theaterInfo: PTheaterInfo? = null,
    val screeningSelected: Triple<PTheaterInfo?, PScreening, PShowTime>? = null,
    val movieDetailsSelected: PMovieDetails? = null,
    val loadingCheckIn: Boolean = false,
    val checkInStatus: MovieDetailStage = MovieDetailStage.IDLE,
    val reservationId: String = "",
    val activationCode: String = "",
    val error: String? = null,
    val buttonActivateEnabled: Boolean = false,
    val showCheckInOverview: Boolean = false,
    val userCredits: Int = 0,
    val confirmationCode: String? = null,
    val confirmationCodeFormat: PCodeFormat = PCodeFormat.NONE,
    val subscriptionStatus: String = "",
    val userStatus: String = "",
    val cardStatus: String = "",
    val actualDistance: Double? = null,
    val showDialogLoading: Boolean = false,
    val loadingActivate: Boolean = false,
    val theaterId: String = "",
    val theater: PTheater? = null,
    val errorMessageCheckIn: CheckInError? = null,
    val errorState: ErrorState? = null,
    val theaterDetailErrorState: TheaterDetailsState? = null,
    val hasPreActiveCard: Boolean = false,
    val noShowtimesMessage: String = "",
    val noShowtimesTitle: String = "",
    val theaterDistanceRange: Double = 50.0,
    val cardTheaterDisplayCard: Boolean = false,
    val showDisabledScreenings: Boolean = false,
    val cardImageUrl: String = "",
    val movieOverviewCardMessage: String? = null,
    val movieOverviewETicketMessage: String? = null
)
