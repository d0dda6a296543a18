/*
 * Loads the screenings and details of one theater, named by the theaterId saved-state entry, and
 * keeps them in a single Compose state object together with location, subscription and check-in
 * progress. Every change replaces that object with a copy. On startup, helper jobs read and write
 * the state through mutableState, then screenings and the device location are fetched. Check-in
 * goes through checkTooFarFromTheater: for non-VIP roles it measures the distance to the theater
 * against the allowed range, and then determineStage picks a stage from the user, card and
 * subscription statuses. resetToIdle clears the flow.
 */
package com.talvelin.app.presentation.screens.theaters.details

import android.location.LocationManager
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theater.MovieDetailStage
import com.talvelin.app.presentation.models.PTicketType
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.RoleStatus
import com.talvelin.domain.model.UserSession
import com.talvelin.domain.model.location.LocationInfo
import app.location.error.ErrorState
import auth.ApiUnavailableException
import auth.NetworkException
import provider.LocationProvider
import search.SearchRemote
import app.repository.TheaterRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.domain.usecase.MovieRepositoryHolder
import usecase.theaters.ScreeningRepository
import app.moviedetails.ui.ActivateCardStandardJob
import app.moviedetails.ui.DevCycleCardImageUrlJob
import app.moviedetails.ui.DevCycleCardTheaterDisplayCardJob
import app.moviedetails.ui.DevCycleDistanceRangeCollector
import app.moviedetails.ui.DevCycleShowDisabledScreeningsJob
import app.moviedetails.ui.ETicketMessageJob
import app.moviedetails.ui.LocationUpdateRegistrar
import app.moviedetails.ui.MovieCacheSaver
import app.moviedetails.ui.MovieOverviewCardMessageJob
import app.moviedetails.ui.NoShowtimeInYourAreaJob
import app.moviedetails.ui.SubscriptionRefresher
import app.moviedetails.ui.UserSubscriptionLoader
import app.barcode.ErrorReporter
import app.barcode.UpdateLocationController
import app.subscription.GetUserAccount
import app.subscription.MovieRepositoryDispatcher
import app.subscription.PromoUseCase
import app.subscription.SettingsActionUseCase
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsPropertiesHolderC
import app.subscription.SettingsPropertiesHolderD
import app.subscription.SettingsRefreshUseCase
import app.subscription.SettingsStatusUseCase
import app.subscription.SettingsUseCase
import app.subscription.SubscriptionUseCase
import app.subscription.UserFlowUseCase
import app.utils.GeoUtils

// 기능 요약: 특정 영화관에 속한 상영 정보를 불러와 상태 관리하는 뷰모델.
// 패턴 분류: MVVM 상태 보유소, 코루틴 기반 작업.
// 관련 클래스: TheaterDetailUIState, TheaterDetailsState, ScreeningRepository.

// 상영 정보를 불러와 Compose UI에 전달하는 뷰모델
class TheaterDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val locationManager: LocationManager,
    private val screeningRepository: ScreeningRepository,
    private val movieRepositoryHolder: SearchRemote,
    val movieRepositoryDispatcher: MovieRepositoryDispatcher,
    val movieRepository: MovieRepositoryHolder,
    val subscriptionUseCase: SubscriptionUseCase,
    val promoUseCase: PromoUseCase,
    val settingsFlagUseCase: SettingsFlagUseCase,
    val updateLocationController: UpdateLocationController,
    private val locationProvider: LocationProvider,
    private val errorReporter: ErrorReporter,
    private val userFlowUseCase: UserFlowUseCase,
    val settingsActionUseCase: SettingsActionUseCase,
    val settingsPropertiesHolderC: SettingsPropertiesHolderC,
    val settingsPropertiesHolderD: SettingsPropertiesHolderD,
    val settingsStatusUseCase: SettingsStatusUseCase,
    val settingsFlagUseCaseB: SettingsFlagUseCase,
    val settingsRefreshUseCase: SettingsRefreshUseCase,
    val settingsUseCase: SettingsUseCase,
    private val theaterRepository: TheaterRepository,
    val getUserAccount: GetUserAccount,
) : ViewModel() {
    // true: 영화관 허용 거리 밖, false: 허용 거리 안, null: 거리 계산 불가
    private var tooFarFromTheater: Boolean? = null
    /**
     * Role from the latest user session, updated by the collector started in init; null until the
     * first session arrives or when there is no session.
     */
    private var roleStatus: RoleStatus? = null

    /**
     * When the entry is missing, the state holds an empty id and fetchScreeningByTheaterId does
     * nothing.
     */
    private val theaterId: String? = savedStateHandle["theaterId"]

    /**
     * Fields are never changed in place; each writer assigns a copy so Compose sees a new value.
     */
    private val _uiState = mutableStateOf(
        TheaterDetailUIState(
            theaterId = theaterId ?: ""
        )
    )

    // 현재 위치를 갱신한 뒤 영화관까지의 거리와 허용 범위를 비교
    private suspend fun checkDistanceToTheater() {
        // Runs first so that actualDistance below reflects the location just read, not an earlier
        // one.
        refreshActualLocation()
        // Null when the location or theater coordinates could not be read.
        val actual = _uiState.value.actualDistance
        // Example: actual 1200 with range 1000 gives true, actual 800 gives false, and a null
        // distance gives null.
        tooFarFromTheater = if (actual == null) null else actual >= _uiState.value.theaterDistanceRange
    }

    /**
     * Reads the same value as state below; both are plain getters over the current snapshot.
     */
    val currentState: TheaterDetailUIState get() = _uiState.value

    // The helper jobs replace the state through these.
    val mutableState get() = _uiState
    val state: TheaterDetailUIState get() = _uiState.value

    /**
     * Each show method only changes checkInStatus and leaves the load state and errors untouched.
     */
    fun showCardActivate() {
        _uiState.value = _uiState.value.copy(checkInStatus = MovieDetailStage.CARD_ACTIVATE)
    }

    fun checkLocationEnabled() {
        // Acts only when the screen shows data or the location-disabled state; a loading, empty or
        // error screen is left alone.
        if (_uiState.value.state != TheaterDetailsState.LocationDisabledState.INSTANCE && _uiState.value.state != TheaterDetailsState.DataState.INSTANCE) return
        // Clears both error fields before deciding, so a stale error does not stay beside a fresh
        // result.
        setErrorState(null)
        setError(null)
        val sdk = Build.VERSION.SDK_INT
        // LocationManager.isLocationEnabled exists only from API 28; older devices count location
        // as on if either the GPS or the network provider is enabled.
        val isEnabled = if (sdk >= 28) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
        if (isEnabled) {
            // Location is on, so the location and the screenings are requested again.
            retryLocationAndScreenings()
        } else {
            setState(TheaterDetailsState.LocationDisabledState.INSTANCE)
        }
    }

    fun showCheckInSelectSeating() {
        _uiState.value = _uiState.value.copy(checkInStatus = MovieDetailStage.CHECK_IN_SELECT_SEATING)
    }

    /**
     * Picks a check-in stage from status strings in the state. If no branch matches, checkInStatus
     * stays as it was.
     */
    fun determineStage() {
        // 활성화 대기 중이 아니고 유효한 구독도 없으면 구독 안내
        if (_uiState.value.userStatus != "PENDING_ACTIVATION" &&
            _uiState.value.subscriptionStatus != "ACTIVE" &&
            _uiState.value.subscriptionStatus != "TRIALING" &&
            _uiState.value.subscriptionStatus != "INCOMPLETE"
        ) {
            // Example: userStatus ACTIVE with subscription CANCELED lands here, while INCOMPLETE
            // passes through to the checks below.
            showSubscribePlan()
            return
        }
        // A fully active user, card and subscription goes straight to the screening's flow;
        // INCOMPLETE is not accepted here.
        if (_uiState.value.cardStatus == "ACTIVE" &&
            _uiState.value.userStatus == "ACTIVE" &&
            (_uiState.value.subscriptionStatus == "ACTIVE" ||
                    _uiState.value.subscriptionStatus == "TRIALING")
        ) {
            // An e-ticket is bought for a seat, so it goes to the seat map first
            when (_uiState.value.screeningSelected?.third?.ticketType) {
                // The ticket type comes from the third element of the selected screening; with no
                // selection the overview is shown.
                PTicketType.E_TICKET, PTicketType.SELECT_SEATING -> showCheckInSelectSeating()
                else -> showMovieOverview()
            }
            return
        }
        // An expired card wins over activation, even for a pending user.
        if (_uiState.value.cardStatus == "EXPIRED") {
            _uiState.value = _uiState.value.copy(checkInStatus = MovieDetailStage.CARD_EXPIRED)
        } else if ((tooFarFromTheater == null || tooFarFromTheater != true)
            && (_uiState.value.userStatus == "PENDING_ACTIVATION" || _uiState.value.hasPreActiveCard)
        ) {
            // Reached when the distance is unknown or within range and the user is pending
            // activation or holds a pre-active card.
            showCardActivate()
        }
    }

    /**
     * Entry point of the check-in flow. It depends on roleStatus having been set by the session
     * collector.
     */
    fun checkTooFarFromTheater() {
        // VIP users and users with no known role skip the distance check.
        if (roleStatus != null && roleStatus != RoleStatus.VIP) {
            // Shows a checking stage while the location is read in the background.
            _uiState.value = _uiState.value.copy(checkInStatus = MovieDetailStage.CHECKING_TOO_FAR_FROM_THEATER)
            viewModelScope.launch {
                // Suspends until the location refresh and the range comparison finish, so
                // tooFarFromTheater is current for the branch below.
                checkDistanceToTheater()
                when (tooFarFromTheater) {
                    // A distance that cannot be computed switches the screen to the
                    // location-disabled state and ends the flow.
                    null -> {
                        _uiState.value = _uiState.value.copy(
                            state = TheaterDetailsState.LocationDisabledState.INSTANCE,
                            checkInStatus = MovieDetailStage.IDLE
                        )
                    }

                    true -> {
                        _uiState.value = _uiState.value.copy(checkInStatus = MovieDetailStage.TOO_FAR_FROM_THEATER)
                    }

                    else -> determineStage()
                }
            }
        } else {
            determineStage()
        }
    }

    fun showContactSupport() {
        _uiState.value = _uiState.value.copy(checkInStatus = MovieDetailStage.CONTACT_SUPPORT)
    }

    fun showETicketActivate() {
        _uiState.value = _uiState.value.copy(checkInStatus = MovieDetailStage.ETICKET_ACTIVATE)
    }

    // Confirm of the code entry: activates the card whose last 4 digits were entered
    fun activateCardStandard() {
        // Sets the loading flag before the job starts, so the screen reflects the pending
        // activation at once.
        _uiState.value = _uiState.value.copy(loadingActivate = true)
        viewModelScope.launch { ActivateCardStandardJob(this@TheaterDetailViewModel)() }
    }

    fun setError(error: ErrorState?) {
        _uiState.value = _uiState.value.copy(errorState = error)
    }

    private fun fetchScreeningByTheaterId() {
        // Maps uncaught failures of the fetch coroutine to a screen state; the same mapping is
        // used in getLocation.
        val handler = CoroutineExceptionHandler { _, err ->
            val newState = when (err) {
                is NetworkException.NoConnectionException -> TheaterDetailsState.LocationDisabledState.INSTANCE
                is NetworkException.TimeoutException2 -> TheaterDetailsState.PermissionDeniedState.INSTANCE
                is ApiUnavailableException -> TheaterDetailsState.NoConnectionErrorState.INSTANCE
                else -> TheaterDetailsState.ErrorState.INSTANCE
            }
            _uiState.value = _uiState.value.copy(state = newState)
        }
        // A null theaterId skips the fetch and the location check entirely.
        theaterId?.let { id ->
            viewModelScope.launch(handler) {
                setState(TheaterDetailsState.LoadingState.INSTANCE)
                val screeningsJob = async { screeningRepository.getScreeningsByTheater(id) }
                // Each async result is awaited before the next call is started, so the theater
                // request begins only after the screenings arrive.
                val screenings = screeningsJob.await()
                val theaterJob = async { theaterRepository.getTheater(id) }
                val theater = theaterJob.await()
                val movies = screenings.movies
                // Keys are the movies and values their screenings; when two entries map to equal
                // keys, the later one is kept. Only the keys are used below.
                val newMovieCache = movies.associate { details ->
                    details.movieInfo.toPresentation() to details.screenings?.map { it.toPresentation() }
                }
                // Launched on viewModelScope rather than in the fetch coroutine, so the state
                // update below does not wait for the cache save, and the save's failures do not go
                // through handler.
                viewModelScope.launch {
                    MovieCacheSaver(this@TheaterDetailViewModel, newMovieCache.keys.toList()).run { saveMoviesInCache() }
                }
                val oldData = _uiState.value
                // A theater with no movies shows the empty state instead of data.
                _uiState.value = oldData.copy(
                    state = if (screenings.movies.isEmpty()) TheaterDetailsState.EmptyDataState.INSTANCE else TheaterDetailsState.DataState.INSTANCE,
                    distance = screenings.distance,
                    screeningsByTheaters = screenings.movies.map { it.toPresentation() },
                    theaterInfo = screenings.theaterInfo.toPresentation(),
                    theater = theater.toPresentation()
                )
            }
            // Called right after the fetch is launched, and it acts only if the state at that
            // moment is data or location-disabled.
            checkLocationEnabled()
        }
    }

    fun getLocation() {
        viewModelScope.launch {
            // Keeps only the second part of the provider's result; any thrown exception is
            // captured in result.
            val result = runCatching { locationProvider.getLocation().second }
            if (result.isSuccess) {
                // The errors are cleared on success even when no place came back, and in that case
                // the location is left unchanged.
                val place = result.getOrNull()
                if (place != null) {
                    setLocation(LocationInfo(place.lon, place.lat))
                }
                setError(null)
                setErrorState(null)
            }
            // On failure the state is replaced using the same exception mapping as the fetch
            // handler.
            val err = result.exceptionOrNull()
            if (err != null) {
                val oldState = _uiState.value
                val newState = when (err) {
                    is NetworkException.NoConnectionException -> TheaterDetailsState.LocationDisabledState.INSTANCE
                    is NetworkException.TimeoutException2 -> TheaterDetailsState.PermissionDeniedState.INSTANCE
                    is ApiUnavailableException -> TheaterDetailsState.NoConnectionErrorState.INSTANCE
                    else -> TheaterDetailsState.ErrorState.INSTANCE
                }
                _uiState.value = oldState.copy(state = newState)
            }
        }
    }

    fun showMovieOverview() {
        _uiState.value = _uiState.value.copy(checkInStatus = MovieDetailStage.MOVIE_OVERVIEW)
    }

    /**
     * Starts both requests without waiting; each one writes to the state when it finishes.
     */
    fun retryLocationAndScreenings() {
        getLocation()
        fetchScreeningByTheaterId()
    }

    suspend fun refreshActualLocation() {
        // Any failure, including a missing location or missing theater coordinates failing the
        // non-null asserts, ends as a null distance instead of an exception.
        val actual = runCatching {
            val locInfo = movieRepositoryHolder.locationRepository.getLocationInfo()
            // Stores the new location first so that the distance is computed from it.
            setLocation(locInfo)
            GeoUtils.distanceBetween(
                _uiState.value.location!!.latitude,
                _uiState.value.location!!.longitude,
                _uiState.value.theater?.lat!!,
                _uiState.value.theater?.lon!!
            )
        }.getOrNull()
        // Always written, so a failed read replaces any earlier distance with null.
        _uiState.value = _uiState.value.copy(actualDistance = actual)
    }

    /**
     * Ends the check-in flow and drops the selected screening and the check-in loading flag.
     */
    fun resetToIdle() {
        _uiState.value = _uiState.value.copy(
            checkInStatus = MovieDetailStage.IDLE,
            loadingCheckIn = false,
            screeningSelected = null
        )
        // Cleared so that the next check measures again. Until then, determineStage treats null as
        // not too far.
        tooFarFromTheater = null
    }

    // The screen closes a check-in dialog or ends a step through this.
    fun restartCheckInFlow() = resetToIdle()

    fun showSubscribePlan() {
        _uiState.value = _uiState.value.copy(checkInStatus = MovieDetailStage.SUBSCRIBE_PLAN)
    }

    fun setErrorState(state: TheaterDetailsState?) {
        _uiState.value = _uiState.value.copy(theaterDetailErrorState = state)
    }

    fun setLocation(locationInfo: LocationInfo?) {
        _uiState.value = _uiState.value.copy(location = locationInfo)
    }

    fun setState(newStatus: TheaterDetailsState) {
        _uiState.value = _uiState.value.copy(state = newStatus)
    }

    /**
     * The helper jobs run at the same time and each one gets this view model to read and replace
     * the state.
     */
    init {
        viewModelScope.launch { DevCycleDistanceRangeCollector(this@TheaterDetailViewModel).getDevCycleTheaterDistanceRange() }
        viewModelScope.launch { DevCycleCardTheaterDisplayCardJob(this@TheaterDetailViewModel)() }
        viewModelScope.launch { DevCycleShowDisabledScreeningsJob(this@TheaterDetailViewModel)() }
        viewModelScope.launch { DevCycleCardImageUrlJob(this@TheaterDetailViewModel)() }
        viewModelScope.launch { MovieOverviewCardMessageJob(this@TheaterDetailViewModel)() }
        viewModelScope.launch { NoShowtimeInYourAreaJob(this@TheaterDetailViewModel)() }
        viewModelScope.launch { ETicketMessageJob(this@TheaterDetailViewModel)() }
        // Starts the screening fetch and the location request together; neither waits for the
        // other.
        fetchScreeningByTheaterId()
        getLocation()
        viewModelScope.launch { SubscriptionRefresher(this@TheaterDetailViewModel).run { refreshSubscription() } }
        viewModelScope.launch { UserSubscriptionLoader(this@TheaterDetailViewModel).run { getUserSubscription() } }
        viewModelScope.launch { LocationUpdateRegistrar(this@TheaterDetailViewModel).registerLocationUpdate() }
        viewModelScope.launch { fetchAccount() }
        viewModelScope.launch {
            // Runs for the whole life of viewModelScope and keeps roleStatus in step with the
            // current session's role.
            userFlowUseCase.getUserFlow().collect { session: UserSession? ->
                roleStatus = session?.role
            }
        }
    }
}
