/*
 * Provides composable lambdas for the texts on the reservation confirmation screen. The header and
 * footer show the same confirmation string in the title style: the header may wrap to two lines,
 * and the footer is cut to one line with an ellipsis. The two credit messages use the small body
 * style with 8 dp horizontal padding, plus a top gap for one and a bottom gap for the other. Two
 * private previews render a reservation card with fixed sample text and the full screen with a
 * sample state. The values are lambdas, so callers invoke them from inside composition.
 */
package app.confirmreservation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationScreen
import com.talvelin.app.presentation.screens.confirmreservation.ReservationCard

internal object ConfirmReservationContent {
    /**
     * No overflow is set here, so text past two lines uses the default handling rather than the
     * ellipsis the footer uses.
     */
    val confirmationHeader: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.confirmation),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = AppTypography.getTitleStyle(MaterialTheme.typography),
        )
    }
    val confirmationFooter: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.confirmation),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.getTitleStyle(MaterialTheme.typography),
        )
    }
    /**
     * The padding modifiers are chained, so the 8 dp top gap adds to the horizontal padding
     * instead of replacing it.
     */
    val additionalCreditsMessage: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.select_additional_credits_message),
            modifier = Modifier.padding(horizontal = 8.dp).padding(top = 8.dp),
            style = AppTypography.getBodySmallStyle(MaterialTheme.typography),
        )
    }

    val trailingCreditsMessage: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.confirm_purchase_additional_credits_message_trailing),
            modifier = Modifier.padding(horizontal = 8.dp).padding(bottom = 8.dp),
            style = AppTypography.getBodySmallStyle(MaterialTheme.typography),
        )
    }

    private val reservationCardPreview: @Composable () -> Unit = {
        ReservationCard(
            reservationTitle = "Barbie",
            rating = "09:00",
            theatreInfo = "Theater One",
        )
    }

    /**
     * The preview state is CONTENT with 10 additional credits, no plans and buyCredits true, and
     * every callback is an empty lambda, so interacting with it does nothing.
     */
    private val confirmReservationPreview: @Composable () -> Unit = {
        ConfirmReservationScreen(
            uiState = ConfirmReservationUIState(
                state = ConfirmReservationStatus.CONTENT,
                additionalCredits = 10,
                additionalPlans = emptyList(),
                buyCredits = true,
            ),
            paddingValues = PaddingValues(),
            fetchReservation = {},
            addCredits = {},
            selectPlan = {},
            confirmReservation = {},
        )
    }
}
