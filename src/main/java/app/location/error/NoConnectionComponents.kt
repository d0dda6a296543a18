/*
 * Draws the app's no-connection states: a full-width error block and a one-line banner. The error
 * block shows a white title, a muted message and a tappable green retry label. When asked,
 * NoConnectionError also adds a separate Column holding a back ChipButton. Both of its Columns are
 * placed directly into whatever layout calls it, and both take the caller's modifier.
 */
package app.location.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.ui.ChipButton
import com.talvelin.app.R

/**
 * Full-screen no-connection state with a retry action and an optional
 * back button placed below it.
 */
@Composable
fun NoConnectionError(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.no_connection_internet_error_title),
    message: String = stringResource(R.string.no_connection_internet_error_message),
    buttonText: String = stringResource(R.string.error_placeholder_button_text),
    onBackClick: () -> Unit = {},
    showBackButton: Boolean = false,
    onRetry: () -> Unit = {},
) {
    // This Column only fills width, so Arrangement.Center centres the texts vertically only when
    // the caller's modifier gives it a height.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 24.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5,
        )
        Text(
            text = message,
            modifier = Modifier.padding(top = 8.dp),
            color = ThemeColors.TextMuted,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        // The 24dp top padding comes before clickable, so it stays outside the tap target. The
        // Text's own 8dp padding is inside the Box, so the tappable area is the label plus 8dp on
        // every side.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .clickable(onClick = onRetry),
        ) {
            Text(
                text = buttonText,
                modifier = Modifier.padding(8.dp),
                color = ThemeColors.ChipGreen,
                style = MaterialTheme.typography.button,
            )
        }
    }
    // The back button sits in a sibling Column, not inside the one above. It reuses the caller's
    // modifier, so any size or offset in it applies to both Columns. Its Bottom arrangement only
    // moves the button down when that modifier gives the Column a height.
    if (showBackButton) {
        Column(
            modifier = modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ChipButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(bottom = 8.dp),
                text = stringResource(R.string.go_back),
                onClick = onBackClick,
                enabled = true,
            )
        }
    }
}

/**
 * Inline banner telling the user that there is no internet connection.
 */
@Composable
fun NoConnectionBanner(
    modifier: Modifier = Modifier,
) {
    // The background comes before padding in the chain, so the charcoal fill covers the 16dp
    // padding as well as the text.
    Text(
        text = stringResource(R.string.no_connection_internet_banner),
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.Charcoal)
            .padding(16.dp),
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}
