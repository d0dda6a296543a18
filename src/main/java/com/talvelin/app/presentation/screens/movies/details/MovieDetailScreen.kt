/*
 * Shows one movie's detail page and drives its check-in flow from a single view model. The main
 * composable asks for location permissions (and notifications on newer Android), then draws one
 * overlay picked by the check-in stage, then the main content picked by the loading status. It
 * reads everything through getState() and writes back through model methods or by replacing
 * uiState.value with a modified copy. The denied-permission callback and the resume hook share the
 * remembered permissionState, so the request can be launched again after the user returns from
 * system settings. Two small helpers draw fallback screening texts and the directors and synopsis
 * block.
 */
package com.talvelin.app.presentation.screens.movies.details

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PMovieInfo
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheaterScreenings
import com.talvelin.app.presentation.models.checkin.PTicketReservationInfo
import app.ui.ConfirmDialog
import app.ui.LifecycleEventEffect
import app.ui.LoadingSpinner
import app.ui.PermissionHandler
import app.cardrequired.CodeEntryScreen
import app.cardrequired.DismissDialog
import app.cardrequired.ShowCardRequiredDialog
import app.location.error.ErrorIndicator
import app.location.error.ErrorState
import app.theater.MovieInfoContent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState as PermissionState
import app.theater.MovieDetailStage
import app.theme.ThemeColors

/**
 * Composes the permission gate, the stage overlay, the main content and a resume hook for one
 * movie. Navigation is left to the caller's lambdas; each navigating stage calls its lambda and
 * then resets the stage.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MovieDetailScreen(
    model: MovieDetailViewModel = hiltViewModel(),
    onTitleRefreshed: (String) -> Unit,
    onSubscribePlan: (String) -> Unit,
    onMovieOverview: (String, String, String, PShowTime, PScreening, Boolean) -> Unit,
    onSelectSeating: (PTicketReservationInfo, PScreening, PShowTime) -> Unit,
    onPreshow: (String) -> Unit,
    paddingValues: PaddingValues = PaddingValues(),
) {
    // Kept for the settings intent below, which needs a context to start an activity.
    val context = LocalContext.current
    // The holder is remembered so CodeEntryScreen keeps getting the same object, but its value is
    // overwritten from the view model on every recomposition, so the view model stays the source
    // of the typed code.
    val activationCode: MutableState<String> = remember { mutableStateOf("") }
    activationCode.value = model.getState().activationCode
    // POST_NOTIFICATIONS is requested only from API 33 (TIRAMISU) up, where that runtime
    // permission exists; older devices get only the two location permissions.
    val permissions =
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
    // Null until the first denial; it keeps the last denied state so the resume hook can launch
    // the same request again.
    var permissionState: PermissionState? by remember { mutableStateOf(null) }

    // Runs once the permissions are granted. It clears any pending purchase, and only for the
    // LocationDisabled, Data and PermissionDenied statuses goes on to check location services;
    // other statuses are left untouched.
    val onGranted: () -> Unit = {
        model.setPendingPurchase(null)
        if (
            model.getState().status == MovieDetailState.LocationDisabled.INSTANCE ||
            model.getState().status == MovieDetailState.Data.INSTANCE ||
            model.getState().status == MovieDetailState.PermissionDenied.INSTANCE
        ) {
            model.setPendingPurchase(null)
            val locationManager: LocationManager = model.locationManager
            // From API 28 (P) the manager reports the global location switch; on older versions
            // location counts as on if either the GPS or the network provider is enabled.
            val isLocationEnabled: Boolean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    locationManager.isLocationEnabled
                } else {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                }

            // With location off the status becomes LocationDisabled and nothing is reloaded; with
            // it on, refresh() reloads, which also moves the screen out of a PermissionDenied
            // status.
            if (!isLocationEnabled) {
                model.setScreeningStatus(MovieDetailState.LocationDisabled.INSTANCE)
            } else {
                model.refresh()
            }
        }
    }
    // On denial the state is saved for the resume hook, the status is marked PermissionDenied so
    // the content can reflect it, and the system request is launched again right away.
    val onPermissionState: (permState: PermissionState) -> Unit = { permState ->
        permissionState = permState
        model.setScreeningStatus(MovieDetailState.PermissionDenied.INSTANCE)
        permState.launchMultiplePermissionRequest()
    }

    PermissionHandler(
        permissions = permissions,
        onGranted = onGranted,
        onDenied = onPermissionState,
    ) {
        // Exactly one overlay is drawn, chosen by the check-in stage; stages not listed draw
        // nothing.
        when (model.getState().checkInStatus) {
            MovieDetailStage.CARD_REQUIRED -> {
                // Clicking moves on to card activation; dismissing goes to the subscription plan
                // instead of closing.
                ShowCardRequiredDialog(
                    onClick = { model.showCardActivate() },
                    onDismiss = { model.showSubscribePlan() },
                )
            }

            MovieDetailStage.CARD_EXPIRED -> {
                // Dismissing only resets the stage.
                DismissDialog(
                    onDismiss = { model.resetState() },
                )
            }

            MovieDetailStage.CARD_ACTIVATE -> {
                // Confirming opens the e-ticket code entry; going back calls showMovieOverview.
                ConfirmDialog(
                    title = stringResource(R.string.subscription_will_start),
                    message = stringResource(R.string.checking_activate_subscription),
                    confirmText = stringResource(R.string.activate),
                    dismissText = stringResource(R.string.go_back),
                    isCancelable = true,
                    onConfirm = {
                        model.showETicketActivate()
                    },
                    onDismiss = {
                        model.showMovieOverview()
                    },
                )
            }

            MovieDetailStage.MOVIE_OVERVIEW -> {
                // The selection is a Triple of theater, screening and show time, in that order, as
                // handed over by onScreeningSelected.
                model.getState().screeningSelected?.let {
                    val theater = it.first
                    val screening = it.second
                    val showTime = it.third
                    // Called from an effect keyed on the selection. It does nothing when
                    // no screening is selected. A missing ticket type is passed as an empty
                    // string.
                    LaunchedEffect(it) {
                        // Argument order follows the callback type: movie id, theater id, ticket
                        // type text, show time, screening, and the theater's geo-restriction flag.
                        onMovieOverview(
                            model.getState().movieId,
                            theater.theaterInfo.id,
                            showTime.ticketType?.description ?: "",
                            showTime,
                            screening,
                            theater.theaterInfo.isGeoRestricted,
                        )
                        // back from the overview, the stage must not open it again
                        model.resetState()
                    }
                }
            }

            MovieDetailStage.SUBSCRIBE_PLAN -> {
                // Keyed on a constant, so it runs once each time this stage enters composition;
                // resetting afterwards keeps it from running again on return.
                LaunchedEffect(true) {
                    onSubscribePlan(model.getState().movieId)
                    model.resetState()
                }
            }

            MovieDetailStage.ETICKET_ACTIVATE -> {
                // Typing copies the state with the new code and enables the button only at exactly
                // four characters, so "123" leaves it disabled and "1234" enables it. While
                // loadingActivate is true the screen shows as busy.
                CodeEntryScreen(
                    value = activationCode,
                    onConfirm = ResetScreenStateAction(model),
                    onBack = { model.showSubscribePlan() },
                    onCodeChange = { model.uiState.value = model.getState().copy(activationCode = it, buttonActivateEnabled = it.length == 4) },
                    onDismiss = { model.resetState() },
                    isContinueEnabled = model.getState().buttonActivateEnabled,
                    isBusy = model.getState().loadingActivate,
                    continueText = stringResource(R.string.activate),
                )
            }

            MovieDetailStage.CONTACT_SUPPORT -> {
                // Confirming calls showContactSupport; going back resets the stage.
                ConfirmDialog(
                    title = stringResource(R.string.movie_details_contact_support),
                    message = stringResource(R.string.movie_details_contact_support_message),
                    confirmText = stringResource(R.string.movie_details_get_contact_support),
                    dismissText = stringResource(R.string.go_back),
                    isCancelable = true,
                    onConfirm = {
                        model.showContactSupport()
                    },
                    onDismiss = { model.resetState() },
                )
            }

            MovieDetailStage.CHECK_IN_SELECT_SEATING -> {
                // Keyed on a constant like the subscription branch, so the reservation runs once
                // per entry into this stage, inside the effect's coroutine scope passed as this.
                LaunchedEffect(true) {
                    // The reservation info is built from the selected screening, then the stage resets.
                    ReserveTicketCoroutine(model, onSelectSeating)(this)
                }
            }

            MovieDetailStage.CHECKING_TOO_FAR_FROM_THEATER -> {
                // Only a spinner is shown here, with no buttons, so this stage ends only when the
                // view model moves to another stage.
                LoadingSpinner()
            }
            MovieDetailStage.TOO_FAR_FROM_THEATER -> {
                // Trying again reruns checkTooFarFromTheater, which shows the checking stage
                // again; going back resets.
                ConfirmDialog(
                    title = stringResource(R.string.too_far_from_theater_title),
                    message = stringResource(R.string.too_far_from_theater_message),
                    confirmText = stringResource(R.string.try_again_button),
                    dismissText = stringResource(R.string.go_back),
                    isCancelable = true,
                    onConfirm = { model.checkTooFarFromTheater() },
                    onDismiss = { model.resetState() },
                )
            }
            else -> { }
        }
    }

    // One snapshot for this composition; the scroll callback below reads the movie title from this
    // snapshot.
    val state = model.getState()
    MovieDetailContent(
        state = state,
        onDateSelected = { model.uiState.value = model.getState().copy(tabSelected = it) },
        onAtTopChanged = {
            if (it) {
                onTitleRefreshed("")
            } else {
                state.movie?.title?.let { title -> onTitleRefreshed(title) }
            }
        },
        onScreeningSelected = { model.selectScreening(it) },
        onRetry = { model.refresh() },
        showSubscriptionBanner = model.getState().preshowEnabled,
        onOpenSettingsClick = {
            model.setCheckInEnabled(true)
            // Opens the system settings page of this app
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        },
        onSearchChange = onPreshow,
        paddingValues = paddingValues,
        onActionClick = { model.setPendingPurchase(it) },
        onFilterSelected = { model.uiState.value = model.getState().copy(movieDetailErrorState = it) },
    )

    // On every resume the screen view is tagged; the permission request is repeated only when
    // hasLaunchedSettingsIntent is set, and nothing is launched if no denial has been recorded
    // yet.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            com.devcycle.sdk.android.api.ScreenViewTag.tag(model.analyticsTracker, "MovieDetailScreen")
            // Asks for the permissions again after coming back from the system settings
            if (model.getState().hasLaunchedSettingsIntent) {
                model.setCheckInEnabled(false)
                permissionState?.launchMultiplePermissionRequest()
            }
        }
    }
}

/**
 * Stateless body of the screen: it draws from the given state and reports back only through its
 * lambdas.
 */
@SuppressLint("SimpleDateFormat")
@Composable
private fun MovieDetailContent(
    state: MovieDetailUIState,
    onDateSelected: (Int) -> Unit,
    onAtTopChanged: (Boolean) -> Unit,
    onScreeningSelected: (Triple<PTheaterScreenings, PScreening, PShowTime>) -> Unit,
    onRetry: () -> Unit,
    showSubscriptionBanner: Boolean,
    onOpenSettingsClick: () -> Unit,
    onSearchChange: (String) -> Unit,
    paddingValues: PaddingValues,
    onActionClick: (ErrorState) -> Unit,
    onFilterSelected: (MovieDetailState) -> Unit,
) {
    val lazyListState: LazyListState = rememberLazyListState()
    // derivedStateOf makes isAtTop change only when the first visible index crosses zero, so
    // scrolling from item 0 to 3 flips it once, and from 3 to 5 does not change it.
    val isAtTop: Boolean by remember { derivedStateOf { lazyListState.firstVisibleItemIndex == 0 } }

    // Runs on first composition and again on every flip, so the caller always learns the current
    // top or scrolled position.
    LaunchedEffect(isAtTop) {
        onAtTopChanged(isAtTop)
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Loading shows placeholder content and Error shows a retry; every other status, such
            // as Data, LocationDisabled or PermissionDenied, draws the list.
            when (state.status) {
                MovieDetailState.Loading.INSTANCE -> {
                    MovieInfoContent.Content()
                }
                MovieDetailState.Error.INSTANCE -> {
                    ErrorIndicator(
                        modifier = Modifier.fillMaxSize().padding(paddingValues),
                        onRetry = onRetry,
                    )
                }
                else -> {
                    LazyColumn(state = lazyListState) {
                        // The builder returns a list-scope block that is invoked on this
                        // LazyColumn's scope; the screen padding is handed over as its scrollState
                        // argument.
                        MovieDetailsContent(
                            showSubscriptionBanner = showSubscriptionBanner,
                            state = state,
                            scrollState = paddingValues,
                            onSearchChange = onSearchChange,
                            onDateSelected = onDateSelected,
                            onActionClick = onActionClick,
                            onFilterSelected = onFilterSelected,
                            onRetry = onRetry,
                            onScreeningSelected = onScreeningSelected,
                            onOpenSettingsClick = onOpenSettingsClick,
                        )(this)
                    }
                }
            }
        }
    }
}

/**
 * Both title and subtitle fall back to the same empty-screening text when null or empty, so a
 * missing title still yields a two-line message.
 */
@Composable
internal fun ScreeningDetailsText(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
) {
    val modifiedTitle: String =
        if (title.isNullOrEmpty()) {
            stringResource(R.string.movie_details_empty_screening)
        } else {
            title
        }

    Column(
        modifier =
            modifier
                .padding(24.dp)
                .padding(top = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = modifiedTitle,
            modifier = Modifier,
            style = MaterialTheme.typography.h4,
        )
        val modifiedSubtitle: String =
            if (subtitle.isNullOrEmpty()) {
                stringResource(
                    R.string.movie_details_empty_screening,
                )
            } else {
                subtitle
            }
        Text(
            text = modifiedSubtitle,
            modifier = Modifier.padding(top = 8.dp),
            color = ThemeColors.TextMuted,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
internal fun MovieInfoDetails(info: PMovieInfo) {
    // The directors line is drawn only for a non-null, non-empty list: the label, a space, then
    // the names in bold joined by ", ", so two names X and Y give the label followed by "X, Y".
    info.directors?.takeIf { it.isNotEmpty() }?.let { directors ->
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.movie_details_directors))
                append(" ")
                append(AnnotatedString(directors.joinToString(", "), SpanStyle(fontWeight = FontWeight.Bold)))
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp),
            style = MaterialTheme.typography.body1,
        )
    }

    // A null synopsis still draws an empty Text, keeping its 16dp padding in the layout.
    Text(
        info.synopsis ?: "",
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.body1,
    )
}
