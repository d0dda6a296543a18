/*
 * Drives the movie overview screen for one showtime. It rebuilds the screen's starting data from
 * navigation arguments, starts helper coroutines that are each handed this view model, and turns a
 * purchase request into a standard or e-ticket check-in. All state lives in one
 * MovieOverviewUiState held in Compose state, and every change replaces it with a copy. A purchase
 * first passes requestPurchase, which may hold it back as pendingTicketAction while a trialing
 * user is shown a prompt. deactivateFreeTrial then ends the trial and replays the held action
 * after a pause.
 */
package com.talvelin.app.presentation.screens.movieoverview

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.models.PProviderPerformanceInfo
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PSeatInfo
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.models.PTicketType
import com.talvelin.app.presentation.models.checkin.PTicketReservationInfo
import com.talvelin.app.presentation.models.toDomain
import com.talvelin.app.presentation.models.toPresentation
import app.subscription.DeactivateFreeTrialPlan
import app.subscription.GetUserAccount
import app.subscription.MovieRepositoryCaller
import app.subscription.SettingsActionUseCase
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsHolder
import app.subscription.SettingsStatusUseCase
import app.subscription.SettingsUseCase
import app.subscription.UserRepositoryDispatcher
import domain.checkin.CheckInReservationUseCase
import domain.checkin.ETicketCheckIn
import holders.RepositoryHolder
import movieoverview.flows.CardMessageConfigurator
import movieoverview.flows.ETicketMessageConfigurator
import movieoverview.flows.SavingsEnabledConfigurator
import movieoverview.flows.DevCycleCardImageUrlLoader
import movieoverview.flows.DevCycleCardTheaterDisplayCardLoader
import movieoverview.flows.SavingsMessageSuffixLoader
import movieoverview.flows.MovieLoader
import movieoverview.flows.TheaterLoader
import provider.LocationProvider
import com.talvelin.app.presentation.models.location.PCodeFormat
import com.talvelin.domain.model.SubscriptionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Constructor dependencies are exposed as public vals, so the helper classes launched from init
 * can reach them through the view model; only the free-trial and subscription-state use cases stay
 * private.
 */
class MovieOverviewViewModel(
    savedStateHandle: SavedStateHandle,
    val movieRepository: MovieRepositoryCaller,
    val ticketRepository: RepositoryHolder,
    val theaterRepository: ETicketCheckIn,
    val screeningRepository: CheckInReservationUseCase,
    val seatRepository: SettingsUseCase,
    val subscriptionSettings: SettingsHolder,
    val showtimeUseCase: SettingsFlagUseCase,
    val purchaseUseCase: SettingsActionUseCase,
    val reservationUseCase: SettingsStatusUseCase,
    val checkinUseCase: SettingsFlagUseCase,
    val creditsUseCase: LocationProvider,
    val analyticsTracker: GetUserAccount,
    private val deactivateFreeTrialUseCase: DeactivateFreeTrialPlan,
    private val subscriptionStateUseCase: UserRepositoryDispatcher
) : ViewModel() {

    /**
     * Holds a purchase that requestPurchase held back for a trialing user without enough credits.
     * submitPurchase clears it at its end whatever the ticket type, so a later replay finds
     * nothing unless requestPurchase stores a new one.
     */
    var pendingTicketAction: MovieOverviewAction.CheckIn? = null

    /**
     * Set once in init from the ticketType navigation argument and also copied into the initial
     * state. requestPurchase and submitPurchase take their own ticketType parameter, which shadows
     * this field.
     */
    val ticketType: String

    /**
     * Backing Compose state, so composables that read uiState recompose when it is replaced; the
     * state object is never mutated in place, only swapped for a copy.
     */
    private val uiStateHolder: MutableState<MovieOverviewUiState>

    /**
     * Reads and writes go straight through to uiStateHolder. Updates elsewhere read, copy and
     * write, so each copy keeps any fields already written by other coroutines.
     */
    var uiState: MovieOverviewUiState
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }

    init {
        // movieId, theater and ticketType are required arguments: the !! throws a
        // NullPointerException during construction if any of them is absent. Values arrive
        // URL-encoded and are decoded here.
        val movieId: String = Uri.decode(savedStateHandle.get<String>("movieId")!!)
        val theaterName: String = Uri.decode(savedStateHandle.get<String>("theater")!!)
        ticketType = Uri.decode(savedStateHandle.get<String>("ticketType")!!)
        val seatName: String? = Uri.decode(savedStateHandle.get<String>("seatName"))
        // A missing seatInfo becomes an empty string, which the check further down uses to skip
        // decoding, so the seat info then stays null.
        val rawSeatInfo: String = Uri.decode(savedStateHandle.get<String?>("seatInfo").orEmpty())
        val rawShowTime: String = Uri.decode(savedStateHandle.get<String>("showtime"))
        val rawScreening: String = Uri.decode(savedStateHandle.get<String>("screening"))
        val rawGeoRestricted: String = Uri.decode(savedStateHandle.get<String>("isGeoRestricted"))

        // Initial state: every field not known from the arguments starts as null, false, zero, an
        // empty string or UNKNOWN until later updates replace it.
        uiStateHolder = mutableStateOf(
            MovieOverviewUiState(
                loadingCheckIn = false,
                movie = null,
                runTimeMins = null,
                runTimeHours = null,
                theater = null,
                errorMessageCheckIn = null,
                movieOverviewCardMessage = null,
                movieOverviewETicketMessage = null,
                isSavingsEnabled = false,
                showFreeTrialOneMovieRestrictionMessage = false,
                startSubscriptionEarlyOneMovieRestrictionMessage = "",
                errorState = null,
                cardTheaterDisplayCard = false,
                cardImageUrl = "",
                movieOverviewSavingsMessageSuffix = "",
                seatName = seatName ?: "",
                seatInfo = null,
                ticketType = ticketType,
                showTime = null,
                screening = null,
                isGeoRestricted = null,
                status = MovieOverviewState.MovieOverviewIdleState.Instance,
                reservationId = "",
                location = null,
                isOnline = null,
                userCredits = 0,
                confirmationCodeFormat = PCodeFormat.UNKNOWN,
                confirmationCode = "",
                subscriptionStatus = PSubscriptionStatus.UNKNOWN,
            )
        )

        // Each helper gets this view model and runs in its own coroutine, so they proceed
        // independently with no guaranteed completion order; all are cancelled with viewModelScope
        // when the view model is cleared.
        viewModelScope.launch { MovieLoader(this@MovieOverviewViewModel, movieId).load() }
        viewModelScope.launch { TheaterLoader(this@MovieOverviewViewModel, theaterName).load() }
        viewModelScope.launch { DevCycleCardImageUrlLoader(this@MovieOverviewViewModel).configure() }
        viewModelScope.launch { SavingsMessageSuffixLoader(this@MovieOverviewViewModel).configure() }
        viewModelScope.launch { DevCycleCardTheaterDisplayCardLoader(this@MovieOverviewViewModel).configure() }
        viewModelScope.launch { CardMessageConfigurator(this@MovieOverviewViewModel).configure() }
        viewModelScope.launch { ETicketMessageConfigurator(this@MovieOverviewViewModel).configure() }
        viewModelScope.launch { SavingsEnabledConfigurator(this@MovieOverviewViewModel).configure() }

        // screening and showtime arrive as JSON text; decodeFromString throws a
        // SerializationException on malformed input, which fails construction.
        uiState = uiState.copy(
            screening = Json.decodeFromString(PScreening.serializer(), rawScreening),
        )

        uiState = uiState.copy(
            showTime = Json.decodeFromString(PShowTime.serializer(), rawShowTime)
        )

        // Seat info is optional, so it is only decoded when the argument was present.
        if (rawSeatInfo.isNotEmpty()) {
            uiState = uiState.copy(
                seatInfo = Json.decodeFromString(PSeatInfo.serializer(), rawSeatInfo)
            )
        }

        // toBoolean gives true only for "true" in any letter case; any other text, such as "yes",
        // gives false.
        uiState = uiState.copy(
            isGeoRestricted = rawGeoRestricted.toBoolean(),
        )

        // The subscription status fetched here is what requestPurchase later checks for TRIALING.
        // It stays UNKNOWN until the fetch finishes, so a purchase requested before then is not
        // held back.
        connectionStartListener()
        fetchSubscriptionStatus()
    }

    private fun connectionStartListener() {
        // Runs the account and location helpers side by side; each is called through its invoke
        // operator with this view model.
        viewModelScope.launch { FetchUserAccountCoroutine(this@MovieOverviewViewModel)() }
        viewModelScope.launch { GetLocationCoroutine(this@MovieOverviewViewModel)() }
    }

    // Online purchases also cost the service fee credits
    private fun saveCredits(isOnline: Boolean): Int {
        // Gives the credits the purchase would need. Example: base 2 and fee 1 give 3 online and 2
        // offline; a missing showtime counts as 0 for both parts.
        return if (isOnline) {
            (uiState.showTime?.baseCredits ?: 0) +
                    (uiState.showTime?.serviceFeeCredits ?: 0)
        } else {
            uiState.showTime?.baseCredits ?: 0
        }
    }

    fun requestPurchase(ticketType: String, isOnline: Boolean) {
        // Holds the purchase back only when the user is trialing and the needed credits exceed
        // userCredits. Example: a trialing user with 2 credits and an online cost of 3 has the
        // action stored and the prompt state set to true. With exactly 3 credits, or any
        // non-trialing status, the purchase is submitted at once.
        when {
            (uiState.subscriptionStatus == PSubscriptionStatus.TRIALING) &&
                    (saveCredits(isOnline) > uiState.userCredits) -> {
                pendingTicketAction = MovieOverviewAction.CheckIn(ticketType, isOnline)
                uiState = uiState.copy(
                    status = MovieOverviewState.MovieOverviewDataState(true)
                )
            }
            else -> submitPurchase(ticketType, isOnline)
        }
    }

    private fun submitPurchase(ticketType: String, isOnline: Boolean) {
        // Shared by both ticket branches as the combined date and start-time text sent with the
        // check-in.
        val screening = "${uiState.screening?.date} ${uiState.showTime?.time ?: ""}"

        when (ticketType) {
            // The date is captured here and passed with the info; resetUiState only clears
            // errorMessageCheckIn, leaving the rest of the state as it was.
            PTicketType.STANDARD.description -> {
                val info = PProviderPerformanceInfo(
                    credits = uiState.showTime?.baseCredits ?: 0,
                    serviceFeeCredits = uiState.showTime?.serviceFeeCredits ?: 0,
                    isOnline = isOnline,
                    dateTime = screening,
                    externalMovieId = uiState.movie?.externalId ?: "",
                    qualifiers = uiState.screening?.qualifiers ?: emptyList(),
                    movieId = uiState.movie?.id ?: "",
                    providerTheaterId = uiState.theater?.externalId ?: "",
                    startTime = uiState.showTime?.time ?: "",
                    theaterId = uiState.theater?.id ?: "",
                    ticketTypeId = uiState.showTime?.ticketTypeId ?: ""
                )
                val date = uiState.screening?.date ?: ""
                resetUiState()
                // Offline check-ins drop the service fee
                val updatedInfo = if (isOnline) {
                    info.copy(isOnline = true)
                } else {
                    info.copy(serviceFeeCredits = 0, isOnline = false)
                }
                // loadingCheckIn is set before the launch, so loading shows while
                // MovieOverviewCheckInStandardCoroutine runs with the chosen info, date and online
                // flag.
                uiState = uiState.copy(loadingCheckIn = true)
                viewModelScope.launch {
                    MovieOverviewCheckInStandardCoroutine(
                        this@MovieOverviewViewModel,
                        updatedInfo,
                        date,
                        isOnline
                    )()
                }
            }

            // externalScreeningId comes from createTicketReservationInfo, which reads it from the
            // current showtime or falls back to an empty string.
            PTicketType.E_TICKET.description -> {
                val info = PProviderPerformanceInfo(
                    credits = uiState.showTime?.baseCredits ?: 0,
                    serviceFeeCredits = uiState.showTime?.serviceFeeCredits ?: 0,
                    isOnline = isOnline,
                    dateTime = screening,
                    externalMovieId = uiState.movie?.externalId ?: "",
                    externalScreeningId = createTicketReservationInfo().externalScreeningId,
                    qualifiers = uiState.screening?.qualifiers ?: emptyList(),
                    movieId = uiState.movie?.id ?: "",
                    providerTheaterId = uiState.theater?.externalId ?: "",
                    startTime = uiState.showTime?.time ?: "",
                    theaterId = uiState.theater?.id ?: "",
                    ticketTypeId = uiState.showTime?.ticketTypeId ?: ""
                )
                // The seat is converted before the reset. Without seat info there is nothing to
                // reserve, so this branch ends in the error state with loading off instead of
                // launching.
                val seat = uiState.seatInfo?.toDomain()
                resetUiState()
                // E-ticket reservations are sent without the service fee and the online flag
                val updatedInfo = info.copy(serviceFeeCredits = 0, isOnline = false)
                if (seat == null) {
                    uiState = uiState.copy(
                        loadingCheckIn = false,
                        status = MovieOverviewState.MovieOverviewErrorState.Instance
                    )
                } else {
                    uiState = uiState.copy(loadingCheckIn = true)
                    // checkInETicket runs in its own coroutine with the fee-free info and the
                    // converted seat.
                    viewModelScope.launch {
                        checkInETicket(
                            updatedInfo,
                            seat
                        )
                    }
                }
            }

            else -> { /* no-op */ }
        }

        // Cleared after every ticket type, including unknown ones that do nothing, so a replayed
        // action does not linger.
        pendingTicketAction = null
    }

    // Retries the purchase that was held back by the trial prompt
    private suspend fun runPendingActionAfterDelay() {
        // Reads the pending action once, before waiting, so a change during the 4000 ms delay does
        // not alter what is submitted. It calls submitPurchase directly, skipping the trial check
        // in requestPurchase.
        val pendingValue = pendingTicketAction
        if (pendingValue != null) {
            delay(4000)
            submitPurchase(pendingValue.ticketType, pendingValue.isOnline)
        }
    }

    /**
     * Closes the trial prompt by setting the data state flag back to false, the opposite of what
     * requestPurchase sets.
     */
    fun hideTrialPrompt() {
        uiState = uiState.copy(
            status = MovieOverviewState.MovieOverviewDataState(false)
        )
    }

    fun deactivateFreeTrial() {
        hideTrialPrompt()
        uiState = uiState.copy(loadingCheckIn = true)

        // On success, the held purchase is replayed after the delay. On failure, the subscription
        // status is fetched again and the screen moves to the error state with loading turned off.
        viewModelScope.launch {
            runCatching { deactivateFreeTrialUseCase() }
                .onSuccess {
                    runPendingActionAfterDelay()
                }.onFailure {
                    fetchSubscriptionStatus()
                    uiState = uiState.copy(
                        loadingCheckIn = false,
                        status = MovieOverviewState.MovieOverviewErrorState.Instance
                    )
                }
        }
    }

    /**
     * Clears only errorMessageCheckIn; every other field, including status and loading, is kept.
     */
    fun resetUiState() {
        uiState = uiState.copy(errorMessageCheckIn = null)
    }

    /**
     * Writes the given flag to the state's isOnline field and changes nothing else.
     */
    fun setAwaitingConfirmation(isAwaiting: Boolean) {
        uiState = uiState.copy(isOnline = isAwaiting)
    }

    fun fetchSubscriptionStatus() {
        viewModelScope.launch {
            // The dispatch result is cast to a nullable SubscriptionState. A thrown error or a
            // result of another type lands in onFailure and shows the error state without changing
            // subscriptionStatus. A null state or a missing status maps to UNKNOWN.
            runCatching { subscriptionStateUseCase.dispatch() as SubscriptionState? }
                .onSuccess { state ->
                    val domainStatus = state?.subscription?.status
                    val mappedStatus = domainStatus?.toPresentation() ?: PSubscriptionStatus.UNKNOWN
                    uiState = uiState.copy(subscriptionStatus = mappedStatus)
                }.onFailure {
                    uiState = uiState.copy(
                        status = MovieOverviewState.MovieOverviewErrorState.Instance
                    )
                }
        }
    }

    /**
     * Builds reservation info from the current state, using empty strings where the movie, theater
     * or showtime is missing. Within this class, only its externalScreeningId is used, by the
     * e-ticket branch.
     */
    private fun createTicketReservationInfo(): PTicketReservationInfo {
        return PTicketReservationInfo(
            ticketType = uiState.showTime?.ticketType,
            credits = uiState.userCredits,
            reservationId = uiState.reservationId,
            externalMovieId = uiState.movie?.externalId ?: "",
            movieId = uiState.movie?.id ?: "",
            theaterId = uiState.theater?.id ?: "",
            theaterName = uiState.theater?.name ?: "",
            theaterAddress = uiState.theater?.address ?: "",
            confirmationCodeFormat = uiState.confirmationCodeFormat,
            showTime = "${uiState.screening?.date} ${uiState.showTime?.time ?: ""}",
            ticketTypeId = uiState.showTime?.externalScreeningId ?: "",
            externalScreeningId = uiState.showTime?.externalScreeningId ?: "",
            screeningId = uiState.showTime?.ticketTypeId ?: ""
        )
    }
}
