/*
 * Draws a full-width card with a lock or unlock icon in its top-right corner, plus an unlock
 * button when the card is locked. That button forwards taps to onClick and is disabled while an
 * error is present or isEnabled is false.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import com.talvelin.app.presentation.models.checkin.CheckInError

@Composable
fun CheckInUnlockCard(
    onClick: () -> Unit = NoOpAction,
    error: CheckInError? = null,
    isHighlighted: Boolean = false,
    isLocked: Boolean,
    isEnabled: Boolean = true,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
    ) {
        // The card body is drawn first with a fixed default state, so the Box stacks the icon and
        // button that follow on top of it.
        CardContent(status = CardState.Default)
        Icon(
            painter = painterResource(if (isLocked) R.drawable.ic_lock else R.drawable.ic_unlock),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp)
                .padding(end = 16.dp)
                .size(32.dp),
            tint = Color.Unspecified,
        )
        if (isLocked) {
            // BiasAlignment(0f, 0.2f) centres the button horizontally, and its vertical bias sits
            // slightly below centre on the -1 (top) to 1 (bottom) scale. With a non-null error the
            // button stays disabled even if isEnabled is true.
            LabeledButton(
                Modifier
                    .align(BiasAlignment(0f, 0.2f))
                    .fillMaxWidth(),
                text = stringResource(R.string.unlock_your_card),
                onClick = onClick,
                enabled = error == null && isEnabled,
            )
        }
    }
}
