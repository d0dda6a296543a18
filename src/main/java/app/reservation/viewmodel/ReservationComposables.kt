/*
 * Holds composable content for the reservation screen. The first block renders a centred, padded
 * message from the string resources, for a grid item. The second block builds the reservation
 * content from a default UI state, with zero inner padding and a click handler that ignores every
 * reservation.
 */
package app.reservation.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.reservation.ReservationContent
import com.talvelin.app.presentation.screens.account.reservation.ReservationUIState
import app.theme.ThemeColors

object ReservationComposables {

    /**
     * The large vertical padding and full width leave the centred message standing alone in the
     * empty grid item.
     */
    val emptyItemContent: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.no_history_reservation),
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 24.dp,
                vertical = 80.dp,
            ),
            color = ThemeColors.SecondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
    }

    /**
     * Private and unreferenced in this object; the default UI state and the no-op click handler
     * let it render with no view model.
     */
    private val reservationRootPreview: @Composable () -> Unit = {
        ReservationContent(
            uiState = ReservationUIState(),
            onReservationDetails = IgnoreReservationClick,
            innerPadding = PaddingValues(0.dp),
        )
    }

}
