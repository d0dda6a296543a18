/*
 * Draws the reservations tab of the account area with Jetpack Compose, picking what to show from
 * the load state a ReservationViewModel exposes. ReservationRoute reads the UI state on each
 * composition and routes to a loading view, an error or no-connection view with retry, an empty
 * state, or a three-column grid whose cells come from ReservationGridContent. Reservation cards,
 * the earned-ticket card, poster buttons and the savings summary read only their arguments and
 * report taps through callbacks. Loading starts from the lifecycle effect at the end of the route
 * and from the retry actions, which all call fetchData on the view model.
 */
package com.talvelin.app.presentation.screens.account.reservation

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PTicketReservation
import app.ui.TalveLinImage
import app.ui.LifecycleEventEffect
import app.location.error.NoConnectionError
import app.location.error.LocationErrorState
import app.location.error.ErrorIndicator
import app.ui.LoadingContent
import app.theme.ThemeColors
import com.devcycle.sdk.android.api.trackScreenView

/**
 * Composable screen functions for the reservations tab.
 */

@Composable
fun ReservationsEmptyState(
    modifier: Modifier,
    hasCurrentReservation: Boolean = false,
    innerPadding: PaddingValues = PaddingValues(),
    title: String = stringResource(R.string.no_reservations_title),
    message: String = stringResource(R.string.no_reservations_message),
) {
    // The caller's modifier is used by this outer column and again by the inner one, so any
    // padding or size in it applies at both levels. The title and message defaults are string
    // resources resolved at composition.
    Column(modifier = modifier.fillMaxWidth()) {
        if (hasCurrentReservation) {
            // The flag only decides whether the earned-ticket card appears above the message;
            // ReservationRoute passes isPreshowEnabled here, not a reservation check. The title
            // argument of EarnedTicketsSection is used as the poster image model, so this first
            // string is loaded as an image while movieTitle and subtitle fill the text column.
            EarnedTicketsSection(
                modifier = Modifier.fillMaxWidth(),
                title = "https://images.example/posters/portrait/poster.png",
                movieTitle = "Dune: Part Two",
                subtitle = "Nice work! you have unlocked a free ticket to watch Dune: Part Two.",
                innerPadding = innerPadding,
            )
        }
        // Adds navigation-bar insets so the centered message is not drawn under the system
        // navigation bar.
        Column(
            modifier = modifier.navigationBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                color = Color.White,
                style = MaterialTheme.typography.h5,
            )
            // Muted, centered body text 8dp below the title; long messages wrap, since no line
            // limit is set.
            Text(
                text = message,
                modifier = Modifier.padding(top = 8.dp),
                color = ThemeColors.TextMuted,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}

/**
 * Shows a heading and one card that mirrors ReservationItem's layout but has no tap action. The
 * opt-in is needed because the Material Card overload that takes onClick is experimental, and the
 * empty lambda keeps that overload while doing nothing on tap.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun EarnedTicketsSection(
    modifier: Modifier = Modifier,
    title: String,
    movieTitle: String,
    subtitle: String,
    innerPadding: PaddingValues,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.earned_tickets),
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
            style = MaterialTheme.typography.h4,
        )
        Card(
            onClick = {},
            modifier = modifier.padding(vertical = 8.dp),
            shape = RoundedCornerShape(15.dp),
            backgroundColor = ThemeColors.CardBackground,
        ) {
            // The single-argument padding applies the start inset to all four sides. It is
            // computed with a fixed left-to-right direction, so the left inset is used even in
            // right-to-left layouts.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(innerPadding.calculateStartPadding(LayoutDirection.Ltr)),
            ) {
                // The poster takes a quarter of the row width, and aspectRatio 0.69 makes its
                // height width divided by 0.69; a 320dp row gives an 80dp-wide, about 116dp-tall
                // poster. Crop fills that box, and the empty-poster drawable shows if the image
                // fails to load.
                AsyncImage(
                    model = title,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.25f)
                        .aspectRatio(0.69f)
                        .clip(RoundedCornerShape(5.dp)),
                    error = painterResource(R.drawable.ic_poster_empty),
                    contentScale = ContentScale.Crop,
                )
                // weight(1f) gives the text column all the width left after the poster, and the
                // insets pad it on both sides.
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(
                                start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                                end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                            ),
                ) {
                    // The movie title allows two lines and the subtitle four before ellipsizing.
                    Text(
                        text = movieTitle,
                        modifier = Modifier.padding(bottom = 4.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.h5,
                    )
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = ThemeColors.TextMuted,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
        }
    }
}

/**
 * Shows the heading and the cards for reservations flagged as current, or a muted note when the UI
 * state reports none.
 */
@Composable
fun ReservationContent(
    uiState: ReservationUIState,
    onReservationDetails: Function1<PTicketReservation, Unit>,
    innerPadding: PaddingValues,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.current_reservation),
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
            style = MaterialTheme.typography.h4,
        )

        // hasCurrentReservation decides the branch, not the list contents. If the flag is true but
        // no ticket has isCurrentReservation set, only the heading is drawn.
        if (uiState.hasCurrentReservation) {
            // The let block ends in a for loop, so it yields Unit, never null; the elvis fallback
            // runs only when the reservations list itself is null. Each current ticket gets its
            // own card, in list order.
            uiState.reservations?.let { reservations ->
                for (ticket in reservations) {
                    if (ticket.isCurrentReservation) {
                        ReservationItem(
                            modifier = Modifier.fillMaxWidth(),
                            reservation = ticket,
                            innerPadding = innerPadding,
                            onReservationDetails = onReservationDetails,
                        )
                    }
                }
            } ?: LocationErrorState(
                modifier = Modifier.fillMaxSize(),
                title = stringResource(R.string.current_ticket_no_ticket_title),
                subtitle = stringResource(R.string.current_ticket_no_ticket_message),
                showIcon = false,
                showButton = false,
            )
        } else {
            Text(
                text = stringResource(R.string.no_current_reservation),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 40.dp),
                color = ThemeColors.TextMuted,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

/**
 * Wraps the grid in a surface padded by the scaffold insets; the grid always lays cells out in
 * three equal columns.
 */
@Composable
fun ReservationList(
    uiState: ReservationUIState,
    onReservationDetails: Function1<PTicketReservation, Unit>,
    selectOption: Function1<Int, Unit>,
    innerPadding: PaddingValues,
) {
    Surface(modifier = Modifier.fillMaxWidth().padding(innerPadding)) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.background(MaterialTheme.colors.background),
        ) {
            // ReservationGridContent returns a grid-scope builder, and invoking it with this
            // grid's scope adds all cells, passing the state, insets and both callbacks through.
            ReservationGridContent(uiState, innerPadding, onReservationDetails, selectOption)(this)
        }
    }
}

/**
 * Tapping anywhere on the card passes this reservation to onReservationDetails; the row, inset and
 * poster rules match EarnedTicketsSection.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ReservationItem(
    modifier: Modifier = Modifier,
    reservation: PTicketReservation,
    innerPadding: PaddingValues,
    onReservationDetails: Function1<PTicketReservation, Unit>,
) {
    Card(
        onClick = { onReservationDetails(reservation) },
        modifier = modifier.padding(vertical = 8.dp),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = ThemeColors.CardBackground,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(innerPadding.calculateStartPadding(LayoutDirection.Ltr)),
        ) {
            AsyncImage(
                model = reservation.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.25f)
                    .aspectRatio(0.69f)
                    .clip(RoundedCornerShape(5.dp)),
                error = painterResource(R.drawable.ic_poster_empty),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(
                            start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                            end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                        ),
            ) {
                Text(
                    text = reservation.movieTitle,
                    modifier = Modifier.padding(bottom = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h5,
                )
                // Theater name, showtime and credits each stay on one line, ellipsized when too
                // long.
                Text(
                    text = reservation.theaterName,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = ThemeColors.TextMuted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption,
                )
                // Every hyphen in the stored date string becomes a slash, so a value like a-b-c
                // shows as a/b/c; other separators are left as they are.
                Text(
                    text = reservation.showtimeDate.replace("-", "/"),
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = ThemeColors.TextMuted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption,
                )
                // Credits are converted to text and inserted into the amount_credits resource.
                Text(
                    text = stringResource(R.string.amount_credits, reservation.credits.toString()),
                    modifier = Modifier.padding(top = 4.dp),
                    color = ThemeColors.TextMuted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5,
                )
            }
        }
    }
}

/**
 * Poster tile for a reservation; the tap handler sits on the image, so only taps inside the image
 * report the ticket.
 */
@Composable
fun TicketPosterButton(
    onClickReservation: Function1<PTicketReservation, Unit>,
    ticket: PTicketReservation,
) {
    Card(
        modifier =
            Modifier
                .padding(horizontal = 6.dp)
                .padding(top = 10.dp),
        shape = RoundedCornerShape(8.dp),
    ) {
        // A 0.dp border width is the Compose hairline, drawn as a one-pixel yellow outline in the
        // 8dp rounded shape.
        TalveLinImage(
            modifier =
                Modifier
                    .aspectRatio(0.69f)
                    .border(BorderStroke(0.dp, Color.Yellow), RoundedCornerShape(8.dp))
                    .clickable { onClickReservation(ticket) },
            imageUrl = ticket.imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Shows month and year savings side by side when both are available, otherwise one average-savings
 * figure.
 */
@Composable
fun SavingsSummary(uiState: ReservationUIState) {
    val savings = uiState.savings

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(ThemeColors.CardBackground),
    ) {
        // Both percents must be nonzero for the two-column view; month 5 with year 0 falls to the
        // average branch.
        if (
                    savings.monthToDatePercent != 0 && savings.yearToDatePercent != 0
                ) {
            Column {
                Row(modifier = Modifier.padding(top = 12.dp)) {
                    // A non-empty message from the UI state wins; an empty one falls back to the
                    // bundled resource text. The same rule holds for all three labels.
                    Text(
                        text =
                            uiState.averageMonthlySavingsMessage.ifEmpty {
                                stringResource(R.string.average_monthly_savings)
                            },
                        modifier = Modifier.padding(horizontal = 8.dp).weight(1f),
                        color = ThemeColors.TextMuted,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1,
                    )
                    Text(
                        text =
                            uiState.averageAnnualSavingsMessage.ifEmpty {
                                stringResource(R.string.average_annual_savings)
                            },
                        modifier = Modifier.padding(horizontal = 8.dp).weight(1f),
                        color = ThemeColors.TextMuted,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1,
                    )
                }
                // IntrinsicSize.Min makes the row as tall as its tallest child, which lets the
                // fillMaxHeight divider span the two percent values without the row growing to the
                // full available height.
                Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                    Text(
                        text = stringResource(R.string.percent, savings.monthToDatePercent),
                        modifier = Modifier.padding(start = 8.dp, top = 14.dp, end = 8.dp, bottom = 20.dp).weight(1f),
                        color = ThemeColors.ErrorRed,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h1,
                    )
                    Divider(
                        modifier = Modifier.width(3.dp).padding(bottom = 8.dp).fillMaxHeight(),
                        color = ThemeColors.DividerColor,
                    )
                    Text(
                        text = stringResource(R.string.percent, savings.yearToDatePercent),
                        modifier = Modifier.padding(start = 8.dp, top = 14.dp, end = 8.dp, bottom = 20.dp).weight(1f),
                        color = ThemeColors.ErrorRed,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h1,
                    )
                }
            }
        } else {
            // Used when either percent is zero; the value shown is averageSavingsPercent, which is
            // not checked for zero.
            Text(
                text =
                    uiState.averageMemberSavingsMessage.ifEmpty {
                        stringResource(R.string.average_member_savings)
                    },
                modifier = Modifier.padding(top = 12.dp).padding(horizontal = 8.dp).fillMaxWidth(),
                color = ThemeColors.TextMuted,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
            Text(
                text = stringResource(R.string.percent, savings.averageSavingsPercent),
                modifier = Modifier.padding(top = 10.dp, bottom = 20.dp).padding(horizontal = 8.dp).fillMaxWidth(),
                color = ThemeColors.ErrorRed,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1,
            )
        }
    }
}

/**
 * Entry point for the tab. onReservationDetails receives the reservation id and whether it is
 * current, and innerPadding is the scaffold inset handed down to the child views.
 */
@Composable
fun ReservationRoute(
    model: ReservationViewModel = hiltViewModel(),
    onReservationDetails: Function2<String, Boolean, Unit>,
    innerPadding: PaddingValues = PaddingValues(),
) {
    val uiState = model.getUiState()

    // Branches compare against singleton INSTANCE objects with ==. A state that matches none of
    // these branches draws nothing, though the lifecycle effect below still runs.
    if (uiState.state == ReservationLoadState.Loading.INSTANCE) {
        LoadingContent(innerPadding)
    } else if (uiState.state == ReservationLoadState.Error.INSTANCE) {
        Surface(modifier = Modifier.fillMaxSize()) {
            // Retry re-runs fetchData; the view model changes the state, and this route recomposes
            // into the matching branch.
            ErrorIndicator(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                onRetry = { model.fetchData() },
            )
        }
    } else if (uiState.state == ReservationLoadState.NoConnectionError.INSTANCE) {
        // Unlike the other branches, this view uses a fixed 30dp side padding instead of the
        // scaffold insets.
        NoConnectionError(
            modifier = Modifier.fillMaxSize().padding(horizontal = 30.dp),
            onRetry = model::fetchData,
        )
    } else if (
        uiState.state == ReservationLoadState.Data.INSTANCE &&
                    !uiState.hasCurrentReservation &&
                    !uiState.hasReservationHistory
            ) {
        // Data with neither current nor past reservations shows the empty state.
        ReservationsEmptyState(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            hasCurrentReservation = uiState.isPreshowEnabled,
            innerPadding = innerPadding,
        )
    } else if (
        uiState.state == ReservationLoadState.Data.INSTANCE &&
                    (uiState.hasCurrentReservation || uiState.hasReservationHistory)
            ) {
        // Reached for Data with at least one of the two flags. The lambda turns the tapped
        // PTicketReservation into the id and current-flag pair the caller's navigation callback
        // expects.
        ReservationList(
            uiState = uiState,
            onReservationDetails = { ticket ->
                onReservationDetails(
                    ticket.id,
                    ticket.isCurrentReservation,
                )
            },
            selectOption = model::selectOption,
            innerPadding = innerPadding,
        )
    }

    // Only ON_RESUME and ON_CREATE are handled. Resume tags the page and records a screen view,
    // and create starts the data fetch; other events are ignored.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Any Throwable from the page-tagging SDK is caught and logged, so a failure there
            // cannot crash the screen while it composes.
            try {
                com.bravemex.core.SDK.tagPage("Account/Reservations")
            } catch (EX: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", EX)
            }
            // Runs after the tagging attempt whether or not it threw, since it sits outside the
            // try block.
            model.userRepository.trackScreenView("ReservationScreen")
        } else if (event == Lifecycle.Event.ON_CREATE) {
            model.fetchData()
        }
    }
}
