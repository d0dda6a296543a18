/*
 * Builds the theater detail screen: it asks for location permission, and on Android 13 and later
 * also for notification permission, then shows a loading skeleton or the list content, and lays a
 * check-in step over it. The view model's state is shared by every part. A tapped showtime writes
 * the selected screening and movie into it, view model calls move checkInStatus from stage to
 * stage, and each stage shows a dialog or code entry, or fires a one-shot navigation callback and
 * then calls restartCheckInFlow. TheaterDetailStatusContent turns the load state into empty, error
 * or offline views and reports permission and location failures through callbacks. On every resume
 * the page is tagged and a screen view is tracked.
 */
package com.talvelin.app.presentation.screens.theaters.details

import android.Manifest
import android.os.Build
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.theme.ThemeColors
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PMovieDetails
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.models.PTheaterInfo
import com.talvelin.app.presentation.models.checkin.PTicketReservationInfo
import com.talvelin.app.presentation.models.checkin.idToGetSeats
import modifiers.screenStyle as screenContainer
import androidx.compose.foundation.lazy.LazyListState
import app.location.error.ErrorState
import app.theater.MovieDetailStage
import com.bravemex.core.SDK
import com.devcycle.sdk.android.api.trackScreenView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.ui.IconLabelRow
import app.ui.ConfirmDialog
import app.cardrequired.CodeEntryScreen
import app.ui.LifecycleEventEffect
import app.ui.PermissionHandler as RequestPermissions
import app.ui.showTicketType
import app.location.error.EmptyStateView
import app.location.error.NetworkErrorView
import app.location.error.ScreenError
import app.moviedetails.ui.TheaterDetailsSkeleton as TheaterDetailLoading

/**
 * Entry composable for the screen. Navigation is left to the caller through the four callbacks,
 * which fire only from the check-in stages below. innerPadding is passed down to the content
 * unchanged.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TheaterDetailScreen(
    viewModel: TheaterDetailViewModel = hiltViewModel(),
    onScreeningSelect: (PTicketReservationInfo, PScreening, PShowTime) -> Unit,
    onSubscribePlan: (String) -> Unit,
    onMovieSelect: (PMovieDetails) -> Unit,
    onMovieOverview: (String, String, String, PShowTime, PScreening, Boolean) -> Unit,
    innerPadding: PaddingValues = PaddingValues(),
) {
    // This snapshot feeds the error text, the stage switch and the code-entry fields. Lambdas and
    // effects below read viewModel.state again when they run.
    val state = viewModel.state

    // POST_NOTIFICATIONS became a runtime permission only in API 33 (TIRAMISU), so it is requested
    // only on those devices. Older devices get just the two location permissions.
    val locationPermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS,
            )
        } else {
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }

    // On a grant the location and screenings are fetched again. On a denial the state becomes
    // PermissionDeniedState and the request is launched again at once. The content lambda decides
    // what is drawn under the check-in overlays.
    RequestPermissions(
        permissions = locationPermissions,
        onGranted = {
            viewModel.retryLocationAndScreenings()
        },
        onDenied = {
            viewModel.setState(TheaterDetailsState.PermissionDeniedState.INSTANCE)
            it.launchMultiplePermissionRequest()
        },
        content = {
            when (viewModel.state.state) {
                // Only LoadingState shows the skeleton. Every other state, including the error
                // states, goes to TheaterDetailContent, which receives the whole UI state.
                TheaterDetailsState.LoadingState.INSTANCE -> TheaterDetailLoading()
                else ->
                    TheaterDetailContent(
                        state = viewModel.state,
                        // The chosen showtime starts the check-in: the distance check, then the stage.
                        onScreeningSelected = { selection, movie ->
                            viewModel.mutableState.value = viewModel.state.copy(screeningSelected = selection, movieDetailsSelected = movie)
                            viewModel.checkTooFarFromTheater()
                        },
                        onMovieSelect = onMovieSelect,
                        innerPadding = innerPadding,
                        theaterStatus = viewModel.state.theaterDetailErrorState,
                        onRefresh = RefreshFunction(viewModel),
                        theaterErrorState = TheaterErrorStateFunction(viewModel),
                        updateStatus = UpdateStatusFunction(viewModel),
                        errorState = ErrorStateFunction(viewModel),
                    )
            }
        },
    )
    // Held across recompositions and overwritten on each one, with a null error stored as an empty
    // string.
    val errorMessage = remember { mutableStateOf("") }
    errorMessage.value = state.error ?: ""

    // The check-in overlay is chosen from checkInStatus separately from the load state, so a
    // dialog can sit on top of any content. Stages that navigate reset the flow afterwards so the
    // step does not open again.
    when (state.checkInStatus) {
        // First step for a card that still needs activation. Going back resets the whole flow.
        MovieDetailStage.CARD_ACTIVATE -> {
            ConfirmDialog(
                title = stringResource(R.string.subscription_will_start),
                message = stringResource(R.string.checking_activate_subscription),
                confirmText = stringResource(R.string.activate),
                dismissText = stringResource(R.string.go_back),
                singleButton = false,
                onDismiss = {
                    viewModel.restartCheckInFlow()
                },
                // The card is activated by the last 4 digits of its number first.
                onConfirm = {
                    viewModel.showETicketActivate()
                },
            )
        }

        MovieDetailStage.ETICKET_ACTIVATE -> {
            // The remembered field is overwritten from state on every recomposition, so the view
            // model's activationCode always decides what the field shows.
            val activationCode = remember { mutableStateOf("") }
            activationCode.value = state.activationCode
            // Back leaves code entry for the subscription plan stage, while dismiss ends the flow.
            // The continue button shows progress while loadingActivate is true.
            CodeEntryScreen(
                value = activationCode,
                onConfirm = { viewModel.activateCardStandard() },
                onBack = { viewModel.showSubscribePlan() },
                onCodeChange = { viewModel.mutableState.value = viewModel.state.copy(activationCode = it, buttonActivateEnabled = it.length == 4) },
                onDismiss = { viewModel.restartCheckInFlow() },
                isContinueEnabled = state.buttonActivateEnabled,
                isBusy = state.loadingActivate,
                continueText = stringResource(R.string.activate),
            )
        }

        // LaunchedEffect(true) has a constant key, so the block runs once each time this stage
        // enters composition and not on later recompositions. If the selected screening or movie
        // is missing, nothing happens and the stage stays MOVIE_OVERVIEW.
        MovieDetailStage.MOVIE_OVERVIEW -> {
            LaunchedEffect(true) {
                if (viewModel.state.screeningSelected != null && viewModel.state.movieDetailsSelected != null) {
                    // The triple holds the theater info, the screening and the showtime, in that
                    // order. The theater info may be null.
                    val (theaterSelected, screeningSelected, showTimeSelected) = viewModel.state.screeningSelected!!

                    // Missing ids and ticket type become empty strings, so the callback always
                    // gets non-null text.
                    val movieId = viewModel.state.movieDetailsSelected?.movieInfo?.id ?: ""
                    val theaterId = viewModel.state.theaterId
                    val ticketType = showTimeSelected.ticketType?.description ?: ""

                    // When the theater info is null, the last argument defaults to true, so the
                    // screen treats the theater as geo-restricted.
                    onMovieOverview(
                        movieId,
                        theaterId,
                        ticketType,
                        showTimeSelected,
                        screeningSelected,
                        theaterSelected?.isGeoRestricted ?: true,
                    )
                    // Reset after handing off, so coming back to this screen does not open the
                    // overview again.
                    viewModel.restartCheckInFlow()
                }
            }
        }

        // Runs once per entry into the stage. It passes only the theater id and then resets the
        // flow.
        MovieDetailStage.SUBSCRIBE_PLAN -> {
            LaunchedEffect(true) {
                onSubscribePlan(viewModel.state.theaterId)
                viewModel.restartCheckInFlow()
            }
        }

        // IDLE is the resting stage, and no overlay is drawn.
        MovieDetailStage.IDLE -> {
        }

        // Only dismiss is wired here, and it resets the flow. The confirm action is whatever
        // ConfirmDialog does without an onConfirm.
        MovieDetailStage.CONTACT_SUPPORT -> {
            ConfirmDialog(
                title = stringResource(R.string.movie_details_contact_support),
                message = stringResource(R.string.movie_details_contact_support_message),
                confirmText = stringResource(R.string.movie_details_get_contact_support),
                dismissText = stringResource(R.string.go_back),
                singleButton = false,
                onDismiss = { viewModel.restartCheckInFlow() },
            )
        }

        // Runs once per entry into the stage. It builds the reservation data for seat selection
        // from the selected theater, showtime and movie.
        MovieDetailStage.CHECK_IN_SELECT_SEATING -> {
            LaunchedEffect(true) {
                val screeningSelected = viewModel.state.screeningSelected
                if (screeningSelected != null) {
                    val theaterSelected = screeningSelected.first
                    val showTimeSelected = screeningSelected.third
                    // Any missing id, name or address is stored as an empty string. Ticket type,
                    // credits, showtime and confirmation data are copied as they are, and the
                    // reservation id comes from state.
                    val ticketInfo =
                        PTicketReservationInfo(
                            ticketType = showTimeSelected.ticketType,
                            credits = showTimeSelected.baseCredits,
                            reservationId = viewModel.state.reservationId,
                            externalMovieId = viewModel.state.movieDetailsSelected?.movieInfo?.externalId ?: "",
                            movieId = viewModel.state.movieDetailsSelected?.movieInfo?.id ?: "",
                            theaterId = theaterSelected?.id ?: "",
                            theaterName = theaterSelected?.name ?: "",
                            theaterAddress = theaterSelected?.address ?: "",
                            showTime = showTimeSelected.time,
                            externalScreeningId = viewModel.state.screeningSelected?.third?.externalScreeningId ?: "",
                            ticketTypeId = showTimeSelected.ticketTypeId ?: "",
                            confirmationCode = viewModel.state.confirmationCode,
                            confirmationCodeFormat = viewModel.state.confirmationCodeFormat,
                        )
                    // The screening id is not set in the constructor above. It is filled in from
                    // idToGetSeats, computed from the other fields of the ticket.
                    val readyTicket = ticketInfo.copy(screeningId = ticketInfo.idToGetSeats())

                    // Navigation needs both a showtime time and base credits. If either is null,
                    // no callback runs and the flow is not reset, so the stage stays
                    // CHECK_IN_SELECT_SEATING.
                    val currentSelection = viewModel.state.screeningSelected
                    if (currentSelection != null &&
                        currentSelection.third.time != null &&
                        readyTicket.credits != null
                    ) {
                        onScreeningSelect(readyTicket, currentSelection.second, currentSelection.third)
                        viewModel.restartCheckInFlow()
                    }
                }
            }
        }

        // Shown when the distance check fails. Try again runs the same distance check once more
        // and leaves the selection in place, while go back resets the flow.
        MovieDetailStage.TOO_FAR_FROM_THEATER -> {
            ConfirmDialog(
                title = stringResource(R.string.too_far_from_theater_title),
                message = stringResource(R.string.too_far_from_theater_message),
                confirmText = stringResource(R.string.try_again_button),
                dismissText = stringResource(R.string.go_back),
                singleButton = false,
                onDismiss = { viewModel.restartCheckInFlow() },
                onConfirm = { viewModel.checkTooFarFromTheater() },
            )
        }

        // The other stages open no dialog here.
        else -> {
        }
    }

    // Runs on every ON_RESUME, including the first one after opening the screen.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Tagging happens only once a theater is loaded. A theater named "Main" is tagged as
            // "Theaters/Main", and one with a null name as "Theaters".
            viewModel.state.theater?.let {
                // Any Throwable from the tagging SDK is caught and logged, so a failure there does
                // not stop the screen view from being tracked.
                try {
                    SDK.tagPage("Theaters${it.name?.let { page -> "/$page" } ?: ""}")
                } catch (throwable: Throwable) {
                    Log.e("BraveMexService", "Unable to tag page", throwable)
                }
            }
            viewModel.trackScreenView("TheaterDetailScreen")
        }
    }
}

/**
 * Lays out the screen as a full-size surface with a single LazyColumn, spacing items 16dp apart.
 * All items come from TheaterDetailLazyContent, which also receives the list state, every callback
 * and the enclosing Box scope.
 */
@Composable
fun TheaterDetailContent(
    state: TheaterDetailUIState,
    onScreeningSelected: (Triple<PTheaterInfo?, PScreening, PShowTime>, PMovieDetails) -> Unit,
    onMovieSelect: (PMovieDetails) -> Unit,
    innerPadding: PaddingValues,
    theaterStatus: TheaterDetailsState?,
    onRefresh: () -> Unit,
    theaterErrorState: (TheaterDetailsState) -> Unit,
    updateStatus: (TheaterDetailsState) -> Unit,
    errorState: (ErrorState) -> Unit,
) {
    // Created here and passed to both the LazyColumn and the lazy content, so both use the same
    // scroll position.
    val listState = rememberLazyListState()
    // Only the top and bottom of innerPadding are applied. Start and end padding are ignored.
    Surface(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding(),
                )
                .screenContainer(),
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxSize(),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                TheaterDetailLazyContent(
                    state = state,
                    locationState = theaterStatus,
                    onScreeningClick = onScreeningSelected,
                    onMovieClick = onMovieSelect,
                    listState = listState,
                    onRetry = onRefresh,
                    onErrorState = theaterErrorState,
                    onStatusUpdate = updateStatus,
                    onErrorAction = errorState,
                    boxScope = this@Box,
                )
            }
        }
    }
}

/**
 * Header card for a theater. It shows the ticket format, the name, the distance and, when present,
 * the address, all stacked and centered.
 */
@Composable
fun TheaterInfoCard(
    modifier: Modifier = Modifier,
    showTicketType: Boolean?,
    theater: PTheater,
    distance: Double,
) {
    Box(modifier = modifier) {
        // The column is pinned to the bottom of the box. Its gradient goes from transparent to the
        // theme background, so the text sits on a fade into the screen color.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, ThemeColors.Background)))
                    .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Format type ticket
            showTicketType(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                isETicket = showTicketType,
            )
            // Theater name
            Text(
                text = theater.name,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                color = ThemeColors.Snow,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2,
            )
            // Distance
            IconLabelRow(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp),
                text = stringResource(R.string.miles_away, distance),
                iconRes = R.drawable.ic_area,
            )
            // Address
            val address = theater.fullAddress
            // A theater with an empty fullAddress gets no address row, so the map pin is not shown
            // with blank text.
            if (address.isNotEmpty()) {
                IconLabelRow(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 4.dp),
                    text = address,
                    iconRes = R.drawable.ic_map_pin,
                )
            }
        }
    }
}

/**
 * Turns the load state into a full-screen status view, or into callbacks. States not listed here
 * draw nothing.
 */
@Composable
fun TheaterDetailStatusContent(
    state: TheaterDetailUIState,
    listState: LazyListState,
    innerPadding: PaddingValues = PaddingValues(),
    onRefresh: () -> Unit,
    onErrorState: (TheaterDetailsState) -> Unit,
    onUpdateStatus: (TheaterDetailsState) -> Unit,
    onErrorAction: (ErrorState) -> Unit,
) {
    when (state.state) {
        // Server-supplied titles and messages win. An empty one falls back to the string
        // resources, and the retry button is hidden in this state.
        TheaterDetailsState.EmptyDataState.INSTANCE -> {
            Surface(
                modifier =
                    Modifier
                        .fillMaxSize(),
            ) {
                EmptyStateView(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                    title = state.noShowtimesTitle.ifEmpty { stringResource(R.string.theater_detail_empty_title) },
                    message = state.noShowtimesMessage.ifEmpty { stringResource(R.string.theater_detail_empty_message) },
                    showRetryButton = false,
                    onRefresh = onRefresh,
                )
            }
        }
        // A generic error uses EmptyStateView with its default text. Only the refresh action is
        // supplied.
        TheaterDetailsState.ErrorState.INSTANCE -> {
            Surface(
                modifier =
                    Modifier
                        .fillMaxSize(),
            ) {
                EmptyStateView(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                    onRefresh = onRefresh,
                )
            }
        }
        // These callbacks are called directly during composition, not in an effect, so they run
        // again on every recomposition while this state holds. After them the offline view is
        // drawn with a refresh action.
        TheaterDetailsState.NoConnectionErrorState.INSTANCE -> {
            onErrorState(TheaterDetailsState.NoConnectionErrorState.INSTANCE)
            onErrorAction(ErrorState.NoConnection)
            NetworkErrorView(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                onRefresh = onRefresh,
            )
        }
        // No view is drawn here. The settings prompt and the error are reported, and then a change
        // to DataState is requested through onUpdateStatus.
        TheaterDetailsState.PermissionDeniedState.INSTANCE -> {
            onErrorAction(ErrorState.OpenSettings)
            onErrorState(TheaterDetailsState.PermissionDeniedState.INSTANCE)
            onUpdateStatus(TheaterDetailsState.DataState.INSTANCE)
        }
        // Same sequence as permission denied, but it records LocationDisabledState as the error.
        TheaterDetailsState.LocationDisabledState.INSTANCE -> {
            onErrorAction(ErrorState.OpenSettings)
            onErrorState(TheaterDetailsState.LocationDisabledState.INSTANCE)
            onUpdateStatus(TheaterDetailsState.DataState.INSTANCE)
        }
        else -> {
        }
    }
}
