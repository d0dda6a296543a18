/*
 * Draws the seat picker and hands the choice on. SelectSeatingScreen reads the view model's UI
 * state and, by loading state, shows a loader, the seat map or a retryable error. When the
 * overview flag is set and a seat's info is known, it navigates to the movie overview route with
 * that seat's data encoded. SeatMap lays out the pinch-zoomable grid, colours each cell, wires
 * taps through handlers built on the view model, and shows a legend and the continue button.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.location.error.ErrorIndicator
import app.nav.args.Screen
import app.seating.SeatingContent
import app.ui.LabeledButton
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PSeatInfo
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTicketType
import kotlinx.serialization.json.Json

/**
 * ARGB values held as Long, which Color(Long) turns into colours for the cells and the legend
 * swatches.
 */
private const val SEAT_AVAILABLE = 0xFF8E8E93
private const val SEAT_TAKEN = 0xFF3A3A3C
private const val SEAT_SELECTED = 0xFFFF9F0A

/**
 * The showing's seat map: pinch to zoom, tap a free seat to choose it, then go on to the e-ticket
 * order for that seat.
 */
@Composable
fun SelectSeatingScreen(
    model: SelectSeatingViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues(0.dp),
    onNavigate: (String) -> Unit,
) {
    val state = model.uiState.value

    // Continuing opens the overview with the chosen seat
    LaunchedEffect(state.showCheckInOverview) {
        val seatInfo = state.seatInfo
        // Runs only when the flag is set and seat info exists. If either is missing, the screen
        // stays as it is.
        if (!state.showCheckInOverview || seatInfo == null) return@LaunchedEffect
        // Passes false before navigating; the continue button passes true to the same updater.
        BooleanStateUpdater(model)(false)
        // Each value is Uri-encoded because JSON text and names can contain characters such as / ?
        // & that would break the route. Showtime and screening are passed as null when absent, and
        // a missing theater counts as not geo-restricted.
        onNavigate(
            Screen.MovieOverviewScreen.movieOverviewRoute(
                movieId = Uri.encode(model.movieId),
                theaterId = Uri.encode(model.theaterId),
                ticketType = PTicketType.E_TICKET.description,
                showtime = state.showtime?.let { Uri.encode(Json.encodeToString(PShowTime.serializer(), it)) },
                screening = state.screening?.let { Uri.encode(Json.encodeToString(PScreening.serializer(), it)) },
                isGeoRestricted = (state.theater?.isGeoRestricted ?: false).toString(),
                seatInfo = Uri.encode(Json.encodeToString(PSeatInfo.serializer(), seatInfo)),
                seatName = Uri.encode(state.seatName),
            )
        )
    }

    // Any state that is neither loading nor data shows the error view, whose retry goes to
    // ReloadAction.
    when (state.state) {
        is SeatingState.SeatingLoadingState -> SeatingContent(padding = innerPadding)
        is SeatingState.SeatingDataState -> SeatMap(model, state, innerPadding)
        else -> ErrorIndicator(modifier = Modifier.fillMaxSize().padding(innerPadding), onRetry = ReloadAction(model))
    }
}

@Composable
private fun SeatMap(model: SelectSeatingViewModel, state: SelectSeatingUIState, innerPadding: PaddingValues) {
    // Zoom starts at 1 with no offset. remember keeps both values across recompositions while the
    // map is on screen.
    val pinchScale = remember { mutableFloatStateOf(1f) }
    val pinchOffset = remember { mutableStateOf(Offset.Zero) }
    Column(
        modifier = Modifier.fillMaxSize().padding(innerPadding).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The handler gets the box's constraints scope along with the scale and offset it
            // updates. The graphics layer below reads the same two values, so the gestures and the
            // drawing stay in step.
            val transform = rememberTransformableState(PinchTransformHandler(this, pinchScale, pinchOffset))
            Column(
                modifier = Modifier
                    .graphicsLayer(GraphicsLayerTransform(pinchScale, pinchOffset))
                    .transformable(transform)
                    .align(Alignment.Center),
            ) {
                // Cells are laid out row by row over state.rows by state.columns. A position with
                // no seat gets a transparent cell that can't be tapped, which leaves a gap in the
                // map.
                for (row in 0 until state.rows) {
                    Row {
                        for (column in 0 until state.columns) {
                            val seat = SeatGridGetter(model)(row, column)
                            // Selection is checked first, so the chosen cell is highlighted
                            // whatever its availability. Any other seat whose availability isn't
                            // true shows as taken.
                            val color = when {
                                state.selectedSeat == Pair(row, column) -> SEAT_SELECTED
                                seat?.isAvailable == true -> SEAT_AVAILABLE
                                else -> SEAT_TAKEN
                            }
                            Box(
                                modifier = Modifier
                                    .padding(2.dp)
                                    .size(24.dp)
                                    .background(if (seat == null) Color.Transparent else Color(color), RoundedCornerShape(4.dp))
                                    .semantics { seat?.let { contentDescription = it.seatName } }
                                    .clickable(
                                        enabled = seat != null,
                                        onClick = SeatAvailabilityHandler(
                                            seat, SeatIndexHandler(SeatLabelUpdater(model), row, column),
                                            SeatClickForwarder(SeatInfoUpdater(model)),
                                        ),
                                    ),
                            )
                        }
                    }
                }
            }
        }
        Row(modifier = Modifier.padding(vertical = 8.dp)) {
            val style = MaterialTheme.typography.bodySmall
            // Counts come from the full seat list. For example, with 10 seats of which 7 are
            // available, the legend shows 7 available and 3 taken. The selected count is always 1
            // or 0.
            SeatLegendItem(text = stringResource(R.string.seat_available), value = state.seats.count { it.isAvailable }, color = SEAT_AVAILABLE, style = style)
            SeatLegendItem(text = stringResource(R.string.seat_taken), value = state.seats.count { !it.isAvailable }, color = SEAT_TAKEN, style = style)
            SeatLegendItem(text = stringResource(R.string.seat_selected), value = if (state.selectedSeat == null) 0 else 1, color = SEAT_SELECTED, style = style)
        }
        if (state.seat.isNotEmpty()) Text(text = state.seat)
        // Continue stays disabled until a seat's info is known.
        LabeledButton(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.select_seating_continue),
            onClick = { BooleanStateUpdater(model)(true) },
            enabled = state.seatInfo != null,
        )
    }
}

/** One legend entry: the seat colour and how many seats it marks. */
@Composable
fun SeatLegendItem(
    modifier: Modifier = Modifier,
    text: String,
    value: Int,
    color: Long,
    style: TextStyle,
) {
    // The label and count are joined as "text (value)", so a count of 7 shows as the label
    // followed by "(7)".
    Row(modifier = modifier.padding(horizontal = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(12.dp).background(Color(color), RoundedCornerShape(2.dp)))
        Text(text = "$text ($value)", style = style, modifier = Modifier.padding(start = 4.dp))
    }
}
