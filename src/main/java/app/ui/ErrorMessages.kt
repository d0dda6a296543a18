/*
 * Renders a SnackbarMessage as a rounded banner with an icon and white text, and turns an ApiError
 * into an error message for such banners. The two conversion functions differ in where they take
 * the text from and in what they return when nothing is set. Both use the same fixed secondary
 * text and a short duration.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.talvelin.common.failure.ApiError

@Composable
fun ErrorBanner(data: SnackbarMessage) {
    // With no else branch, this when must cover every SnackbarMessage kind, so adding a new kind
    // requires a tint here; only the tint depends on the kind.
    val iconTint = when (data) {
        is SnackbarMessage.ErrorMessage -> ThemeColors.ErrorIconTint
        is SnackbarMessage.SuccessMessage -> ThemeColors.SuccessIconTint
    }
    // The background is the theme's error color for success messages too, so the two kinds differ
    // only in icon and tint. The clip comes before the background so that the fill stays inside
    // the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .border(
                width = 1.dp,
                color = ThemeColors.PurplePrimaryAlpha(MaterialTheme.colors),
                shape = RoundedCornerShape(10.dp),
            )
            .background(color = MaterialTheme.colors.error),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(21.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon resource is taken from the message itself, so each message chooses its own
            // icon.
            Icon(
                ImageVector.vectorResource(id = data.iconRes),
                contentDescription = "Icon",
                modifier = Modifier.size(24.dp),
                tint = iconTint,
            )
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = data.message,
                    color = Color.White,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
    }
}

/**
 * The message of the first of errors wins, then errorMsg. If both are null the text is empty
 * rather than null. A null errors skips the lookup entirely.
 */
fun ApiError.toDisplayError(): SnackbarMessage.ErrorMessage {
    // Only the first entry is consulted. If that entry has a null message, errorMsg is used even
    // when later entries have text.
    val errors = this.errors?.firstOrNull()
    // The second argument and the duration match toFallbackError.
    return SnackbarMessage.ErrorMessage(
        errors?.message ?: errorMsg.orEmpty(),
        "Some error occurred",
        SnackbarDuration.Short,
    )
}

/**
 * The text is the error's message, then errorMsg, then fixed text. For example, a null message and
 * an errorMsg of "Timeout" give "Timeout", and unlike toDisplayError the text is never empty from
 * nulls.
 */
fun ApiError.toFallbackError() =
    SnackbarMessage.ErrorMessage(
        message ?: errorMsg ?: "Something is wrong",
        "Some error occurred",
        SnackbarDuration.Short,
    )
