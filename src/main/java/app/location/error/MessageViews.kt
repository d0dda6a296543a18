/*
 * Compose views for error and empty states, all drawn through one private column holding a white
 * title, a muted message and an optional green text button. The public functions pick strings from
 * resources and decide whether the button shows. LocationErrorState and MessageLayout wrap that
 * column in a centred outer column to add an icon or extra content. ScreenError is a separate tag
 * that a screen hands to its host.
 */
package app.location.error

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.talvelin.app.R

/**
 * Which error a screen reported to its host.
 */
enum class ScreenError {
    Network,
    Permission,
    Location
}

/**
 * Location permission denied: the way to the app's settings.
 */
@Composable
fun PermissionError(modifier: Modifier = Modifier, onOpenSettingsAction: () -> Unit) {
    // The settings button always shows here; title, message and label all come from resources.
    MessageColumn(
        modifier,
        stringResource(R.string.permission_error_title),
        stringResource(R.string.permission_error_message),
        stringResource(R.string.open_app_settings),
        onOpenSettingsAction
    )
}

/**
 * A load failed for another reason than the connection.
 */
@Composable
fun ErrorIndicator(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.error_indicator_title),
    onRetry: () -> Unit
) {
    // Only the title can be changed by the caller; the message and the button label are fixed
    // resources.
    MessageColumn(
        modifier,
        title,
        stringResource(R.string.error_placeholder_message),
        stringResource(R.string.try_again_button),
        onRetry
    )
}

/**
 * The connection failed; refresh tries again.
 */
@Composable
fun NetworkErrorView(modifier: Modifier = Modifier, onRefresh: () -> Unit) {
    // Hands refresh to NoConnectionError as its retry action.
    NoConnectionError(modifier = modifier, onRetry = onRefresh)
}

/**
 * Nothing to show; the refresh button is optional.
 */
@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.empty_state_title),
    message: String = stringResource(R.string.empty_state_message),
    showRetryButton: Boolean = true,
    onRefresh: () -> Unit = {}
) {
    // A null label makes the column leave out the button, so onRefresh is then never called.
    MessageColumn(
        modifier,
        title,
        message,
        if (showRetryButton) stringResource(R.string.try_again_button) else null,
        onRefresh
    )
}

/**
 * No location: a map icon over the title and subtitle, and optionally a button that changes the
 * location.
 */
@Composable
fun LocationErrorState(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    showIcon: Boolean = true,
    showButton: Boolean = true,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showIcon) {
            // A tint of Color.Unspecified draws the drawable in its own colours instead of tinting
            // it.
            Icon(
                painterResource(R.drawable.ic_map_paper),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        // A plain Modifier leaves the sizing to the outer column, which takes the caller's
        // modifier.
        MessageColumn(
            Modifier,
            title,
            subtitle,
            if (showButton) stringResource(R.string.change_current_location) else null,
            onClick
        )
    }
}

/**
 * A centred title and subtitle, or the caller's own content in their place.
 */
@Composable
fun MessageLayout(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    content: @Composable () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no title, no message is drawn and only the content shows; a null subtitle becomes
        // an empty line.
        if (title != null) {
            MessageColumn(Modifier, title, subtitle.orEmpty(), null, {})
        }
        // When a title is given, the content is drawn below the message, so both appear together.
        content()
    }
}

// The shared body of these views: title, message and, when there is a label, a tappable action.
@Composable
private fun MessageColumn(
    modifier: Modifier,
    title: String,
    message: String,
    actionText: String?,
    onAction: () -> Unit
) {
    // fillMaxWidth is added to whatever modifier comes in, so centred text uses the full width.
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
        if (actionText != null) {
            // The 24 dp padding comes before clickable, so that gap is not part of the touch area;
            // the 8 dp padding after it enlarges the tappable area around the label.
            Text(
                text = actionText,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clickable(onClick = onAction)
                    .padding(8.dp),
                color = ThemeColors.ChipGreen,
                style = MaterialTheme.typography.button,
            )
        }
    }
}
