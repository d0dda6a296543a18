/*
 * Draws a payment card as a rounded panel whose look depends on the CardState it is given.
 * CardContent builds the layout: a logo, a row for the card number with a copy icon and a debit
 * label, and a row for expiry and CVV with a card-network logo. The number row is left out for
 * Loading and Error, and the expiry and CVV fields are masked for HideInfo. Error also draws a
 * dimmed overlay with a retry action on top. CardDetailRow draws one labelled field, either as its
 * value or as a grey placeholder bar.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import com.talvelin.app.R
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Only Data shows real card values and HideInfo shows placeholder bars in their place. The
 * composable holds one remembered flag that picks the copy or checkbox icon.
 */
@Composable
fun CardContent(
    modifier: Modifier = Modifier,
    status: CardState
) {
    val clipboardManager = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    // remember keeps the first value across recompositions, so the initial true or false depends
    // only on the state seen when the composable first enters the composition.
    val cancelable = remember { mutableStateOf(status is CardState.Data) }
    // This runs on every recomposition while the state is Data, so the flag is set back to true
    // each time that branch is reached.
    if (status is CardState.Data) {
        cancelable.value = true
    }
    val shape = RoundedCornerShape(12.dp)
    // aspectRatio sets height to width divided by 1.58, so a 316dp wide card is 200dp tall.
    // Clipping here keeps the Surface's background inside the 12dp rounded corners.
    val cardRoot = modifier
        .aspectRatio(1.58f)
        .clip(shape)

    Surface(
        modifier = cardRoot
            .background(Brush.linearGradient(listOf(Color(212121), Color(0xFF212121))))
            .fillMaxWidth()
    ) {
        // Box stacks its children, so the Error overlay declared after the Column is drawn on top
        // of the card content.
        Box {
            Column(
                modifier = Modifier
                    .clip(shape)
                    .border(1.dp, ThemeColors.BorderGray, shape)
                    .background(Brush.linearGradient(listOf(Color(212121), Color(0xFF212121))))
                    .fillMaxSize()
                    .padding(start = 28.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(28.dp))
                Image(
                    painter = painterResource(R.drawable.ic_logo_no_black),
                    contentDescription = "",
                    modifier = Modifier.height(40.dp),
                    contentScale = ContentScale.Fit,
                )

                Spacer(Modifier.height(36.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // For Loading and Error, nothing is placed before the weight spacer, so only
                    // the debit label shows at the row's end.
                    if (status !is CardState.Loading && status !is CardState.Error) {
                        // alignByBaseline lines this inner row up with the debit label's text
                        // baseline inside the outer Row, which aligns its children to the bottom.
                        Row(Modifier.alignByBaseline()) {
                            if (status is CardState.HideInfo) {
                                // Bar shown in place of the number for HideInfo. Its 4dp end
                                // padding matches the gap left after the number text in the Data
                                // case.
                                Spacer(
                                    Modifier
                                        .height(20.dp)
                                        .width(180.dp)
                                        .padding(end = 4.dp)
                                        .alignByBaseline()
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(ThemeColors.Highlight)
                                )
                            } else if (status is CardState.Data) {
                                Text(
                                    status.card.formatCreditCardNumber(),
                                    Modifier.padding(end = 4.dp).testTag("lr-hide"),
                                    color = Color.White,
                                    style = MaterialTheme.typography.h4,
                                )
                            }
                            // Copies the card number and switches between the copy and checkbox icons
                            val iconModifier = Modifier.clickable {
                                // The copy to the clipboard runs only for Data. For HideInfo a tap
                                // still reaches the flag toggle below but copies nothing.
                                if (status is CardState.Data) {
                                    clipboardManager.setText(AnnotatedString(status.card.formatCreditCardNumber()))
                                }
                                // The toggle runs in a coroutine from the composition's scope
                                // instead of directly in the click callback.
                                scope.launch {
                                    cancelable.value = !cancelable.value
                                }
                            }
                            // HideInfo always shows the copy icon whatever the flag holds. Data
                            // shows the checkbox icon only while the flag is false.
                            val iconDrawable = if (cancelable.value || status is CardState.HideInfo) {
                                R.drawable.ic_copy
                            } else {
                                R.drawable.ic_checkbox
                            }
                            Icon(
                                painter = painterResource(iconDrawable),
                                contentDescription = null,
                                modifier = iconModifier,
                                tint = Color.Unspecified,
                            )
                        }
                    }
                    // The weighted spacer takes up all free width, which pushes the debit label to
                    // the right edge whether or not the number row is present.
                    Spacer(Modifier.weight(1f, true))
                    Text(
                        stringResource(R.string.my_card_debit),
                        Modifier.width(72.dp).padding(end = 12.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle2,
                    )
                }
                Spacer(Modifier.height(8.dp))
                Row(Modifier.fillMaxWidth()) {
                    // For HideInfo, card below is null, so each field gets an empty value.
                    // cancelable is true in that case, so placeholder bars are drawn instead of
                    // the empty text.
                    if (status is CardState.Data || status is CardState.HideInfo) {
                        // The label is upper-cased with Locale.ROOT, so the result does not depend
                        // on the device locale.
                        val expiredAt = stringResource(R.string.my_card_expired_at).uppercase(Locale.ROOT)
                        val card = (status as? CardState.Data)?.card
                        CardDetailRow(
                            Modifier.alignByBaseline(),
                            expiredAt,
                            card?.formatDate() ?: "",
                            cancelable = status is CardState.HideInfo,
                        )
                        Spacer(Modifier.width(8.dp))
                        val cvvStr = stringResource(R.string.my_card_cvv).uppercase(Locale.ROOT)
                        CardDetailRow(
                            Modifier.alignByBaseline(),
                            cvvStr,
                            card?.cvv ?: "",
                            cancelable = status is CardState.HideInfo,
                        )
                    }
                    // As in the row above, this spacer pushes the network logo to the right edge.
                    // The logo uses the same 72dp width and 12dp end padding as the debit label,
                    // so the two line up in one column.
                    Spacer(Modifier.weight(1f, true))
                    Image(
                        painter = painterResource(R.drawable.ic_mastercard),
                        contentDescription = "",
                        modifier = Modifier.width(72.dp).padding(end = 12.dp),
                        alignment = Alignment.CenterEnd,
                    )
                }
            }
            if (status is CardState.Error) {
                // fillMaxSize with a 70 percent opaque black background dims the whole card
                // beneath the message and retry link.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.7f))
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.my_card_unable_get_information),
                        Modifier.padding(top = 32.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1,
                    )
                    // clickable comes before padding in the chain, so the tappable area includes
                    // the 8dp top padding as well as the text.
                    Box(modifier = Modifier.clickable(enabled = true) {
                        status.onRetry()
                    }.padding(top = 8.dp)) {
                        Text(
                            stringResource(R.string.try_again_button),
                            Modifier.padding(8.dp),
                            color = ThemeColors.LinkBlue,
                            style = MaterialTheme.typography.button,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A value of null is shown as empty text. When cancelable is true, the message is ignored and a
 * fixed 16 by 40dp rounded bar is drawn in its place.
 */
@Composable
fun CardDetailRow(
    modifier: Modifier = Modifier,
    title: String,
    message: String?,
    cancelable: Boolean,
) {
    // Centering horizontally keeps a short title and a wider value, or the placeholder bar, on one
    // center line.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            title,
            Modifier,
            style = TextStyle(color = ThemeColors.LabelText, fontSize = 8.sp, fontWeight = FontWeight.Bold),
        )
        Spacer(Modifier.height(4.dp))
        // Both branches follow the same 4dp gap under the title, so switching between hidden and
        // shown values keeps the title in place.
        if (cancelable) {
            Spacer(
                Modifier
                    .height(16.dp)
                    .width(40.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(ThemeColors.Highlight)
            )
        } else {
            // The value gets the same test tag as the card number text in CardContent.
            Text(
                message ?: "",
                Modifier.testTag("lr-hide"),
                color = Color.White,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
