/*
 * Builds a composable that draws the placeholder inside a Box faded by the given alpha, using
 * subtitle1 typography and a content color read from the colors object for the enabled flag.
 */
package app.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Placeholder slot, faded by [placeholderAlpha]. */
internal fun ContentLayout(
    placeholderAlpha: Float,
    colors: d1.y6_2,
    enabled: Boolean,
    placeholder: @Composable () -> Unit,
): @Composable (Modifier) -> Unit = { modifier ->
    Box(modifier.alpha(placeholderAlpha)) {
        // The alpha sits on the Box modifier, so it fades the whole decorated placeholder.
        Decoration(
            contentColor = colors.f(enabled).value,
            typography = MaterialTheme.typography.subtitle1,
            content = placeholder,
        )
    }
}
