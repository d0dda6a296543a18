/*
 * Immutable snapshot of everything the movie overview screen shows, from movie, theater and
 * showtime details to check-in progress, errors and the e-ticket confirmation. Changes are made by
 * building a new instance with copy, as the check-in flow does for each outcome.
 */
package com.talvelin.app.presentation.screens.movieoverview

import com.talvelin.app.presentation.models.PMovieInfo
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PSeatInfo
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.models.PTheaterInfo
import com.talvelin.app.presentation.models.checkin.CheckInError
import com.talvelin.app.presentation.models.location.PCodeFormat
import com.talvelin.domain.model.location.LocationInfo
import app.location.error.ErrorState

/**
 * No field has a default, so every construction must supply all values. Non-null Strings such as
 * reservationId and confirmationCode need a placeholder value before any reservation exists, while
 * nullable fields such as errorMessageCheckIn use null to mean that nothing has been set.
 */
data class MovieOverviewUiState(
    val loadingCheckIn: Boolean,
    val movie: PMovieInfo?,
    val runTimeMins: Int?,
    val runTimeHours: Int?,
    val theater: PTheaterInfo?,
    val errorMessageCheckIn: CheckInError?,
    val movieOverviewCardMessage: String?,
    val movieOverviewETicketMessage: String?,
    val isSavingsEnabled: Boolean,
    val showFreeTrialOneMovieRestrictionMessage: Boolean,
    val startSubscriptionEarlyOneMovieRestrictionMessage: String,
    val errorState: ErrorState?,
    val cardTheaterDisplayCard: Boolean,
    val cardImageUrl: String,
    val movieOverviewSavingsMessageSuffix: String,
    val seatName: String,
    val seatInfo: PSeatInfo?,
    val ticketType: String,
    val showTime: PShowTime?,
    val screening: PScreening?,
    val isGeoRestricted: Boolean?,
    val status: MovieOverviewState,
    val reservationId: String,
    val location: LocationInfo?,
    val isOnline: Boolean?,
    val userCredits: Int,
    val confirmationCodeFormat: PCodeFormat,
    val confirmationCode: String,
    val subscriptionStatus: PSubscriptionStatus,
)
