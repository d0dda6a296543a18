/*
 * Lays out the theaters screen as a header row above a content surface, both padded from the given
 * PaddingValues. The header holds the subtitle and two icon buttons that act as list and map tabs.
 * Tapping a tab only calls onTabSelect, so the shown view changes only when a new state arrives
 * with a different theatersViewMode. The content surface picks TheatersSheet or TheatersMap from
 * that mode and passes onTheaterSelect through, or shows an empty state when state.theaters is
 * empty. The function keeps no state of its own; everything shown comes from its parameters.
 */
package app.theaters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.location.error.LocationErrorState
import app.ui.OptionalIconButton
import app.ui.SubtitleRow
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.screens.theaters.TheatersMap
import com.talvelin.app.presentation.screens.theaters.TheatersSheet
import com.talvelin.app.presentation.screens.theaters.TheatersUiState
import theaterui.TheatersViewMode as TheaterViewMode

@Composable
fun TheaterScreenContent(
    padding: PaddingValues,
    state: TheatersUiState,
    onTabSelect: (TheaterViewMode) -> Unit,
    onTheaterSelect: (PTheater) -> Unit,
) {
    Column {
        // The header takes the top and side padding but sets bottom to 0.dp, so the gap below it
        // comes only from the surface's 16.dp top padding. Its sides are resolved with fixed
        // layout directions rather than the current one.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth(1.0f)
                    .padding(
                        start = padding.calculateLeftPadding(LayoutDirection.Ltr),
                        top = padding.calculateTopPadding(),
                        end = padding.calculateRightPadding(LayoutDirection.Rtl),
                        bottom = 0.dp,
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The subtitle takes the width the two buttons leave.
            SubtitleRow(
                Modifier.weight(1f),
                stringResource(id = R.string.theaters_subtitle),
            )

            // Tabs
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // These two buttons act as tabs. Each one reports its mode through onTabSelect,
                // and the highlight follows state.theatersViewMode rather than any local state.
                OptionalIconButton(
                    onClick = { onTabSelect(TheaterViewMode.LIST) },
                    selected = (state.theatersViewMode == TheaterViewMode.LIST),
                    icon = painterResource(R.drawable.ic_list_check),
                )

                // Same pattern as the list tab, reporting MAP instead; the two buttons compare
                // against different values, so at most one is selected at a time.
                OptionalIconButton(
                    onClick = { onTabSelect(TheaterViewMode.MAP) },
                    selected = (state.theatersViewMode == TheaterViewMode.MAP),
                    icon = painterResource(R.drawable.ic_map_pin_white),
                )
            }
        }

        // fillMaxSize lets the surface take all the height under the header, and its bottom
        // padding carries the bottom inset that the header left out.
        Surface(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(
                        start = padding.calculateStartPadding(LayoutDirection.Ltr),
                        top = 16.dp,
                        end = padding.calculateEndPadding(LayoutDirection.Rtl),
                        bottom = padding.calculateBottomPadding(),
                    ),
        ) {
            // Emptiness is checked before the mode, so an empty list shows the empty state in both
            // list and map mode rather than an empty sheet or map.
            if (state.theaters.isNotEmpty()) {
                when (state.theatersViewMode) {
                    // Both views receive the whole state and the same onTheaterSelect callback, so
                    // selecting from the list or the map reaches the caller the same way.
                    TheaterViewMode.LIST -> TheatersSheet(state, onTheaterSelect)
                    TheaterViewMode.MAP -> TheatersMap(state, onTheaterSelect)
                }
            } else {
                // With showIcon and showButton false, this state is text only and offers no action
                // of its own; the header tabs stay visible and clickable above it.
                LocationErrorState(
                    modifier = Modifier
                        .fillMaxSize(),
                    title = stringResource(id = R.string.theaters_title_empty),
                    subtitle = stringResource(id = R.string.location_denied_empty_theaters),
                    showIcon = false,
                    showButton = false
                )
            }
        }
    }
}
