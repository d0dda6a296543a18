/*
 * Shows a modal card-required prompt with an image, a title, a message with one highlighted phrase
 * and an activate button. ShowCardRequiredDialog only forwards both callbacks to DialogContent,
 * which keeps its own open flag in remembered state. The close button clears that flag before
 * calling onDismiss, so the dialog hides itself whatever the caller does. The activate button only
 * calls onClick and leaves the dialog showing.
 */
package app.cardrequired

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.ThemeColors
import app.theme.AppTypography
import app.ui.CloseIconButton
import app.ui.LabeledButton
import com.talvelin.app.R

/**
 * Named arguments keep the callbacks matched, even though DialogContent declares them in the
 * opposite order.
 */
@Composable
fun ShowCardRequiredDialog(
    onClick: () -> Unit,
    onDismiss: () -> Unit
) {
    DialogContent(onDismiss = onDismiss, onClick = onClick)
}

@Composable
fun DialogContent(onDismiss: () -> Unit, onClick: () -> Unit) {
    // The flag starts as true whenever DialogContent enters composition. Nothing here sets it back
    // to true, so once closed the dialog stays hidden until this composable leaves composition and
    // is added again.
    val isOpen = remember { mutableStateOf(true) }
    if (isOpen.value) {
        // Outside taps and back presses are ignored; only the close button hides the dialog.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.margin_horizontal)),
                shape = RoundedCornerShape(12.dp),
                elevation = 4.dp
            ) {
                // The rectangular highlight background is clipped by the Surface's 12dp rounded
                // shape, so the corners still show rounded.
                Column(
                    modifier = Modifier
                        .background(
                            color = ThemeColors.Highlight, shape = RectangleShape
                        )
                        .padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Arrangement.End places the close button at the end edge of the full-width
                    // row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 14.dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // The local flag is cleared first, so the dialog disappears on the next
                        // recomposition even if onDismiss changes nothing.
                        CloseIconButton(onClick = {
                            isOpen.value = false
                            onDismiss()
                        })
                    }
                    // A null content description marks the image as decorative, so accessibility
                    // services skip it.
                    Image(
                        painter = painterResource(id = R.drawable.ic_card),
                        contentDescription = null,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.card_required),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(vertical = 8.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = AppTypography.getTitleStyle(MaterialTheme.typography)
                    )
                    // Three string resources are joined into one text, and only the middle phrase
                    // is drawn in white over the secondaryVariant color. A space is added only
                    // before that phrase, so the spacing after it depends on the third resource's
                    // text.
                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(id = R.string.need_movie_pass_card))
                            withStyle(SpanStyle(color = Color.White)) {
                                append(" ${stringResource(id = R.string.standard_ticket)}")
                            }
                            append(stringResource(id = R.string.activate_your_card))
                        },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = MaterialTheme.colors.secondaryVariant,
                        style = MaterialTheme.typography.subtitle2
                    )
                    // Loading and enabled are fixed, so the button can always be tapped. onClick
                    // is passed straight through and does not close the dialog.
                    LabeledButton(
                        modifier = Modifier
                            .padding(vertical = 28.dp)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.activate_card),
                        isLoading = false,
                        enabled = true,
                        onClick = onClick
                    )
                }
            }
        }
    }
}
