/*
 * Holds the movie-detail screen's state as one Compose state value and drives the check-in flow
 * that starts when a showtime is chosen. On creation it launches the flag, message, subscription
 * and location collectors as separate jobs. It then runs loadSubscription before starting the
 * subscription-status, account, location-update and preshow jobs, and finally collects the user
 * session to track the role. Every update copies the current MovieDetailUIState and assigns the
 * copy back to uiState. Selecting a screening stores it, and checkTooFarFromTheater then either
 * resolves the subscription stage at once or first measures the distance on the IO dispatcher;
 * resolveSubscriptionState maps the stored status strings to a checkInStatus stage.
 */
package com.talvelin.app.presentation.screens.movies.details

import android.location.LocationManager
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.RepositoryUseCase
import androidx.lifecycle.viewModelScope
import auth.ApiUnavailableException
import app.barcode.ErrorReporter
import app.barcode.UpdateLocationController
import com.talvelin.domain.model.RoleStatus
import com.talvelin.domain.model.UserSession
import app.location.error.ErrorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import provider.LocationProvider
import app.subscription.GetUserAccount
import app.subscription.MovieRepositoryCaller
import app.subscription.MovieRepositoryDispatcher
import app.subscription.PromoUseCase
import app.subscription.SettingsActionUseCase
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsPropertiesHolderE
import app.subscription.SettingsQueryUseCase
import app.subscription.SettingsRefreshUseCase
import app.subscription.SettingsStatusUseCase
import app.subscription.SettingsUseCase
import app.subscription.SubscriptionUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserRepositoryDispatcher
import app.theater.DevCycleCardImageUrlCollector
import app.theater.DevCycleShowDisabledScreeningsCollector
import app.theater.DevCycleTheaterDisplayCardCollector
import app.theater.DevCycleTheaterDistanceRangeCollector
import app.theater.LiveSubscriptionFetcher
import app.theater.MovieDetailExceptionHandler
import app.theater.MovieDetailStage
import app.theater.NoShowtimeInAreaCollector
import app.theater.OverviewCardMessageCollector
import app.theater.OverviewETicketMessageCollector
import app.theater.PreshowAvailabilityCollector
import app.theater.RegisterLocationUpdateCollector
import app.domain.usecase.GetScreeningsForMovie
import com.talvelin.domain.model.UserSubscription
import search.SearchRemote
import app.theater.RefreshCoroutine
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheaterScreenings

class MovieDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val movieRepository: GetScreeningsForMovie,
    val screeningsRepository: LocationProvider,
    val subscriptionRepository: PromoUseCase,
    val cardRepository: UserRepositoryDispatcher,
    val ticketRepository: SubscriptionUseCase,
    val seatingRepository: MovieRepositoryDispatcher,
    private val locationProvider: SearchRemote,
    val theaterRepository: MovieRepositoryCaller,
    val userRepository: SettingsFlagUseCase,
    val updateLocationController: UpdateLocationController,
    val analyticsTracker: ErrorReporter,
    private val sessionProvider: UserFlowUseCase,
    val promotionRepository: SettingsActionUseCase,
    val checkInRepository: SettingsStatusUseCase,
    val accountRepository: SettingsPropertiesHolderE,
    val noShowtimeTitleUseCase: RepositoryUseCase,
    val locationManager: LocationManager,
    val preferencesRepository: SettingsFlagUseCase,
    val configRepository: SettingsRefreshUseCase,
    val featureFlags: SettingsUseCase,
    val dispatcherProvider: GetUserAccount,
    val eventTracker: SettingsQueryUseCase
) : ViewModel() {

    /**
     * Role from the latest session emission. It stays null until SessionCollector receives one,
     * and a null session sets it back to null. A null or VIP role skips the distance check.
     */
    private var roleStatus: RoleStatus? = null
    /**
     * Holds the result of the last distance check in three states. It is null when no distance was
     * obtained or after resetState, true when actualDistance is at or above theaterDistanceRange,
     * and false when it is below.
     */
    private var isWithinTheaterRange: Boolean? = null
    /**
     * The !! throws when the saved state has no "movie" entry, so the screen must be opened with
     * that argument; the value is percent-decoded before use.
     */
    val movieId: String = Uri.decode(savedStateHandle.get<String>("movie")!!)

    /**
     * Starts with no screenings or selection, stage IDLE and status Loading. While
     * theaterDistanceRange is still 0.0, any non-negative distance counts as at or above the
     * range.
     */
    val uiState = mutableStateOf(
        MovieDetailUIState(
            movieId = movieId,
            screenings = null,
            checkInStatus = MovieDetailStage.IDLE,
            screeningSelected = null,
            movieInfoSelected = null,
            movie = null,
            credits = 0,
            subscriptionStatus = "",
            userStatus = "",
            cardStatus = "",
            hasPreActiveCard = false,
            tabSelected = 0,
            loading = false,
            loadingCheckIn = false,
            errorMessageCheckIn = null,
            movieOverviewCardMessage = null,
            movieOverviewETicketMessage = null,
            noShowtimesMessage = null,
            noShowtimesTitle = null,
            cardTheaterDisplayCard = false,
            showDisabledScreenings = false,
            cardImageUrl = "",
            activationCode = "",
            buttonActivateEnabled = false,
            reservationId = "",
            theaterName = "",
            theaterAddress = "",
            location = null,
            status = MovieDetailState.Loading.INSTANCE,
            movieDetailErrorState = null,
            actualDistance = null,
            showDialogLoading = false,
            loadingActivate = false,
            theaterDistanceRange = 0.0,
            error = null,
            errorState = null,
            preshowEnabled = false,
            hasLaunchedSettingsIntent = false,
        )
    )

    init {
        viewModelScope.launch {
            // each observer runs in its own viewModelScope job, independent of this one
            viewModelScope.launch { DevCycleTheaterDistanceRangeCollector(this@MovieDetailViewModel)() }
            viewModelScope.launch { DevCycleTheaterDisplayCardCollector(this@MovieDetailViewModel)() }
            viewModelScope.launch { DevCycleShowDisabledScreeningsCollector(this@MovieDetailViewModel)() }
            viewModelScope.launch { DevCycleCardImageUrlCollector(this@MovieDetailViewModel)() }
            viewModelScope.launch { OverviewCardMessageCollector(this@MovieDetailViewModel).collectMessages() }
            viewModelScope.launch { OverviewETicketMessageCollector(this@MovieDetailViewModel).collectMessages() }
            viewModelScope.launch { NoShowtimeInAreaCollector(this@MovieDetailViewModel).collectNoShowtimes() }
            // Launched with Dispatchers.IO as its context instead of the scope's default.
            viewModelScope.launch(Dispatchers.IO) { LiveSubscriptionFetcher(this@MovieDetailViewModel).fetchLiveSubscription() }

            // Suspends this outer job, so the four jobs below start only after the first
            // subscription load ends, whether it succeeded or failed.
            loadSubscription()

            // Here this is the inner launch's own scope, which is handed to the fetcher.
            viewModelScope.launch { FetchSubscriptionStatus(this@MovieDetailViewModel).invoke(this) }
            viewModelScope.launch { fetchAccount(this@MovieDetailViewModel) }
            viewModelScope.launch { RegisterLocationUpdateCollector(this@MovieDetailViewModel)() }
            viewModelScope.launch { PreshowAvailabilityCollector(this@MovieDetailViewModel)() }
            // Suspends the outer job for as long as the session flow keeps emitting, and updates
            // roleStatus on each emission; nothing follows it.
            sessionProvider.getUserFlow().collect(SessionCollector(this@MovieDetailViewModel))
        }
    }

    fun getState(): MovieDetailUIState {
        return uiState.value
    }


    fun launchGuarded() {
        // The fetch runs with MovieDetailExceptionHandler(this) in its coroutine context rather
        // than in the plain scope.
        viewModelScope.launch(MovieDetailExceptionHandler(this)) {
            fetchScreeningByMovieId(this@MovieDetailViewModel)
        }
    }


    // The chosen showtime starts the check-in: the distance check, then the stage
    fun selectScreening(selection: Triple<PTheaterScreenings, PScreening, PShowTime>) {
        // Stored before the check because refreshActualLocation reads the distance from
        // screeningSelected.first.
        uiState.value = uiState.value.copy(screeningSelected = selection)
        checkTooFarFromTheater()
    }

    // Reloads the subscription, and the movie if none is loaded yet
    fun refresh() {
        viewModelScope.launch { RefreshCoroutine(this@MovieDetailViewModel)() }
    }

    fun setCheckInEnabled(checkInEnabled: Boolean) {
        // Only hasLaunchedSettingsIntent changes; the check-in stage is left as it is.
        uiState.value = uiState.value.copy(hasLaunchedSettingsIntent = checkInEnabled)
    }




    /**
     * With a range of 10.0, an actualDistance of 12.0 gives true and 5.0 gives false. A null
     * distance, from a failed location fetch or no selection, gives null.
     */
    private suspend fun updateTheaterRangeFlag() {
        refreshActualLocation()
        isWithinTheaterRange =
            uiState.value.actualDistance?.let { ata ->
                ata >= uiState.value.theaterDistanceRange
            }
    }

    fun setScreeningStatus(newStatus: MovieDetailState) {
        uiState.value = uiState.value.copy(status = newStatus)
    }

    fun setLoading(loading: Boolean) {
        uiState.value = uiState.value.copy(loading = loading)
    }

    fun clearError() {
        uiState.value = uiState.value.copy(error = null)
    }

    /**
     * Stores the value in errorState; passing null clears it.
     */
    fun setPendingPurchase(pendingPurchase: ErrorState?) {
        uiState.value = uiState.value.copy(errorState = pendingPurchase)
    }





    suspend fun loadSubscription() {
        uiState.value = uiState.value.copy(loading = true)
        // The cast sits inside runCatching, so a result of another type fails with
        // ClassCastException and ends in the generic Error status.
        kotlin.runCatching {
            subscriptionRepository.execute() as UserSubscription
        }.onSuccess {
            // Enum names are kept as strings because resolveSubscriptionState compares them
            // against literal names.
            uiState.value = uiState.value.copy(
                subscriptionStatus = it.subscriptionStatus.name,
                userStatus = it.userStatus.name,
                cardStatus = it.cardStatus.name,
            )
        }.onFailure {
            // On failure only status changes; the three status strings keep their previous values.
            uiState.value = uiState.value.copy(
                status =
                    if (it is ApiUnavailableException)
                        MovieDetailState.NoConnectionError.INSTANCE
                    else
                        MovieDetailState.Error.INSTANCE
                    ,
            )
        }
    }

    /**
     * The distance comes from the selected screening, not from the fetched location. locationInfo
     * is stored first, so the copy below keeps it. Any failure clears actualDistance and leaves
     * locationInfo unchanged.
     */
    suspend fun refreshActualLocation() {
        uiState.value = try {
            val location = locationProvider.locationRepository.getLocationInfo()
            uiState.value = uiState.value.copy(location = location)
            uiState.value.copy(
                actualDistance = uiState.value.screeningSelected?.first?.distance)
        } catch (_: Throwable) {
            uiState.value.copy(actualDistance = null)
        }
    }

    fun showMovieOverview() {
        uiState.value = uiState.value.copy(checkInStatus = MovieDetailStage.MOVIE_OVERVIEW)
    }

    fun showCheckInSelectSeating() {
        uiState.value = uiState.value.copy(checkInStatus = MovieDetailStage.CHECK_IN_SELECT_SEATING)
    }

    /**
     * Returns to IDLE and forgets the distance result, so the next resolve sees an unknown range;
     * roleStatus is left as it is.
     */
    fun resetState() {
        uiState.value = uiState.value.copy(checkInStatus = MovieDetailStage.IDLE)
        isWithinTheaterRange = null
    }

    fun showCardActivate() {
        uiState.value = uiState.value.copy(checkInStatus = MovieDetailStage.CARD_ACTIVATE)
    }

    fun showETicketActivate() {
        uiState.value = uiState.value.copy(checkInStatus = MovieDetailStage.ETICKET_ACTIVATE)
    }

    fun showSubscribePlan() {
        uiState.value = uiState.value.copy(checkInStatus = MovieDetailStage.SUBSCRIBE_PLAN)
    }

    fun showContactSupport() {
        uiState.value = uiState.value.copy(checkInStatus = MovieDetailStage.CONTACT_SUPPORT)
    }

    /**
     * Branches are tried in order and the first match wins. For example, userStatus ACTIVE with
     * subscriptionStatus INCOMPLETE skips the first branch because INCOMPLETE is allowed, and
     * fails the second because that needs ACTIVE or TRIALING. It then goes to CARD_EXPIRED only if
     * cardStatus is EXPIRED.
     */
    fun resolveSubscriptionState() {
        when {
            (uiState.value.userStatus != "PENDING_ACTIVATION"
                    && uiState.value.subscriptionStatus.let { it != "ACTIVE" && it != "TRIALING" && it != "INCOMPLETE" }) -> {
                // Reached when the user isn't pending activation and the subscription is none of
                // ACTIVE, TRIALING or INCOMPLETE.
                showSubscribePlan()
            }

            (uiState.value.cardStatus == "ACTIVE"
                    && uiState.value.userStatus == "ACTIVE"
                    &&  ( uiState.value.subscriptionStatus == "ACTIVE"
                            || uiState.value.subscriptionStatus == "TRIALING")) -> {
                // Card, user and subscription are all in a usable state, so
                // TicketTypeDispatchAction chooses the next step.
                TicketTypeDispatchAction(this)()
            }

            (uiState.value.cardStatus == "EXPIRED") -> {
                uiState.value = uiState.value.copy(checkInStatus = MovieDetailStage.CARD_EXPIRED)
            }

            else -> {
                // Card activation is offered only when the user isn't known to be too far away.
                // With no match nothing is written, so checkInStatus keeps its current stage, such
                // as CHECKING_TOO_FAR_FROM_THEATER when called from the distance check.
                if ((isWithinTheaterRange == null || isWithinTheaterRange == false)
                    && (uiState.value.userStatus == "PENDING_ACTIVATION"
                        || uiState.value.hasPreActiveCard)) {
                    showCardActivate()
                }
            }
        }
    }

    fun checkTooFarFromTheater() {
        // A missing role, from no session yet or a null one, is handled like VIP and goes straight
        // to the subscription rules.
        if (roleStatus == null || roleStatus == RoleStatus.VIP) {
            resolveSubscriptionState()
        } else {
            // Shows the checking stage while the location is fetched on the IO dispatcher.
            uiState.value = uiState.value.copy(
                checkInStatus = MovieDetailStage.CHECKING_TOO_FAR_FROM_THEATER,
            )
            viewModelScope.launch(Dispatchers.IO) {
                updateTheaterRangeFlag()

                // Null means no distance was obtained, so the flow reports location disabled and
                // returns to IDLE instead of going on.
                if (isWithinTheaterRange == null) {
                    uiState.value = uiState.value.copy(
                        status = MovieDetailState.LocationDisabled.INSTANCE,
                        checkInStatus = MovieDetailStage.IDLE,
                        )
                } else if (isWithinTheaterRange == true) {
                    // True means the distance reached theaterDistanceRange, so the flow stops at
                    // the too-far stage without checking the subscription.
                    uiState.value = uiState.value.copy(
                        checkInStatus = MovieDetailStage.TOO_FAR_FROM_THEATER,
                    )
                } else {
                    resolveSubscriptionState()
                }
            }
        }
    }

    private class SessionCollector(private val viewModel: MovieDetailViewModel) : FlowCollector<UserSession?> {
        /**
         * Each emission overwrites roleStatus, and the next checkTooFarFromTheater call reads it.
         */
        override suspend fun emit(value: UserSession?) {
            viewModel.roleStatus = value?.role
        }
    }

}
