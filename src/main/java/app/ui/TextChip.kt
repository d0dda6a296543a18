/*
 * Renders a text label, with an optional icon, as a button through ButtonWithContent inside
 * ThemeContent, passing the caller's modifier, color and padding on unchanged.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import app.theme.ThemeContent
import app.theme.ThemeColors
import com.talvelin.app.R

/**
 * Default padding is one size_4 dimension on all four sides, read from resources during
 * composition; color defaults to ThemeColors.ErrorRed.
 */
@Composable
fun TextChip(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    icon: Painter? = null,
    color: Color = ThemeColors.ErrorRed,
    contentPadding: PaddingValues = PaddingValues(
        dimensionResource(R.dimen.size_4)
    ),
    enabled: Boolean = false
) {
    Box {
        ThemeContent {
            // The caller's modifier goes to the button, not to the outer Box.
            ButtonWithContent(
                onClick = onClick,
                modifier = modifier,
                contentPadding = contentPadding,
                loading = enabled,
                icon = icon,
                label = text,
                color = color
            )
        }
    }
}
