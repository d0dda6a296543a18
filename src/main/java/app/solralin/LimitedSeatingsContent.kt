/*
 * Draws a rounded accent-coloured card holding two centred red lines of text, and the waitlist
 * flag chooses which strings they show. When the waitlist is disabled, the heading shows
 * waitlist_closed and the body shows the not-available message. When it is enabled, they switch to
 * limited_seats and the available message.
 */
package app.solralin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppTypography
import app.theme.ThemeColors
import com.talvelin.app.R

@Composable
fun LimitedSeatingsContent(
    uiState: LimitedSeatingsUIState,
) {
    // The defaults cover the disabled case and are replaced only when isWaitlistEnabled is true;
    // onAction is not read here.
    var textId = R.string.limited_seating_message_not_available
    var subTextId = R.string.waitlist_closed
    if (uiState.isWaitlistEnabled) {
        textId = R.string.limited_seating_message_available
        subTextId = R.string.limited_seats
    }

    ConstraintLayout {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ThemeColors.Accent, shape = RoundedCornerShape(16))
                .padding(dimensionResource(R.dimen.size_4)),
        ) {
            // The sub-text is drawn first, at 20sp bold, so it reads as the heading above the 16sp
            // message.
            Text(
                text = stringResource(subTextId),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = ThemeColors.ErrorRed,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.poppinsFontFamily,
                )
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.size_5)))

            Text(
                text = stringResource(textId),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = ThemeColors.ErrorRed,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTypography.poppinsFontFamily,
                )
            )

        }
    }
}
