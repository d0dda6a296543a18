/*
 * Renders the expired-card panel: a close button, the card image, a title, a support message
 * ending in the support address, and a support button. It holds no state of its own. The close
 * button writes to the visibleState it is given and then calls onClose, so whoever owns
 * visibleState controls how the panel disappears.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.theme.AppTypography
import app.ui.CloseIconButton
import app.ui.LabeledButton
import com.talvelin.app.R

@Composable
internal fun CardExpiredContent(visibleState: MutableState<Boolean>, onClose: () -> Unit) {
    Column(
        modifier = Modifier
            .background(ThemeColors.Highlight, RectangleShape)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With only one child, Arrangement.End puts the close button in the top-right corner.
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(vertical = 14.dp)
        ) {
            // DismissAction2 hides the panel first and then calls onClose, so onClose runs with
            // visibleState already false.
            CloseIconButton(DismissAction2(visibleState, onClose))
        }
        Image(
            painter = painterResource(R.drawable.ic_card),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        // Uses the same headline style and white colour as the activation title.
        Text(
            text = stringResource(R.string.card_expired),
            color = Color.White,
            style = AppTypography.getHeadlineLargeStyle(MaterialTheme.typography),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 8.dp)
        )
        Text(
            text = buildAnnotatedString {
                // The lead-in text and the address are separate pieces. Only the address, appended
                // after a space, gets a white span. The lead-in keeps the colour from onTertiary.
                append(stringResource(R.string.movie_pass_card_contact_support))
                // The separating space sits inside the white span, so the space and the address
                // together override the onTertiary colour.
                append(AnnotatedString(" ${stringResource(R.string.support_email)}", SpanStyle(color = Color.White)))
            },
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onTertiary,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        // The button is shown disabled and in its loading state, and its click handler does
        // nothing, so pressing it has no effect here.
        LabeledButton(
            text = stringResource(R.string.contact_support),
            enabled = false,
            isLoading = true,
            onClick = NoOpClick,
            modifier = Modifier
                .padding(vertical = 36.dp)
                .fillMaxWidth()
        )
    }
}
