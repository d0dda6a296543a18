/*
 * Draws the card activation screen without holding any state of its own. The caller keeps the
 * typed digits in cardNumberState, receives each edit through onTextChange and decides whether
 * confirm is enabled or loading. The header row passes the caller's back and close callbacks to
 * its buttons through wrapper actions. The close action is also given visibleState.
 */
package app.cardrequired

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.theme.AppTypography
import app.ui.BackButtonWithLabel
import app.ui.CardNumberInputField
import app.ui.CloseIconButton
import app.ui.Length
import app.ui.LabeledButton
import com.talvelin.app.R

/**
 * The parameters are read-only data (cardNumberState, lastFourDigits, isEnabled, isLoading) plus
 * callbacks. visibleState is the only mutable value passed in.
 */
@Composable
internal fun CardActivationContent(
    cardNumberState: State<String>,
    lastFourDigits: String,
    onTextChange: (String) -> Unit,
    isEnabled: Boolean,
    onConfirm: () -> Unit,
    isLoading: Boolean,
    onBack: () -> Unit,
    onClose: () -> Unit,
    visibleState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .background(ThemeColors.Highlight, RectangleShape)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween spreads the row across the full width, placing back at the left edge and
        // close at the right.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(vertical = 14.dp)
        ) {
            // The back button's handler is built from both onBack and onClose, not from onBack
            // alone.
            BackButtonWithLabel(ChainedAction(onBack, onClose))
            CloseIconButton(DismissAction(visibleState, onClose))
        }
        Image(
            painter = painterResource(R.drawable.ic_card),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        Text(
            text = stringResource(R.string.card_activation),
            color = Color.White,
            style = AppTypography.getHeadlineLargeStyle(MaterialTheme.typography),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 8.dp)
        )
        Text(
            text = stringResource(R.string.last_digits_activation),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onTertiary,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 20.dp)
        )
        // Reading cardNumberState.value here subscribes this composable to that state, so each
        // change recomposes the field with the new text.
        CardNumberInputField(
            inputType = Length.Num(4),
            lastFourDigits = lastFourDigits,
            cardNumber = cardNumberState.value,
            onTextChange = onTextChange
        )
        // Enabled and loading come straight from the caller, so this screen never decides on its
        // own whether confirm is allowed. The click is routed through ForwardAction wrapping
        // onConfirm.
        LabeledButton(
            text = stringResource(R.string.confirm),
            enabled = isEnabled,
            isLoading = isLoading,
            onClick = ForwardAction(onConfirm),
            modifier = Modifier
                .padding(vertical = 28.dp)
                .fillMaxWidth()
        )
    }
}
