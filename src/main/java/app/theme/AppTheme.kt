package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Application color scheme.
 */
val colorScheme: Colors = darkColors(
    primary = ThemeColors.Cloud,
    primaryVariant = Color.White,
    secondary = ThemeColors.Slate,
    background = ThemeColors.Ink,
    surface = ThemeColors.Night,
    error = ThemeColors.Red,
    onPrimary = ThemeColors.Night,
    onSecondary = ThemeColors.Steel,
    onBackground = ThemeColors.Cloud,
    onSurface = ThemeColors.Snow
)

/**
 * Color scheme for dark theme; currently the same as [colorScheme].
 */
val darkColorScheme: Colors = colorScheme

/**
 * Main app theme composable that applies the app's colors, typography and shapes.
 *
 * @param darkTheme Whether to use [darkColorScheme].
 * @param content Composable content shown inside the theme.
 */
@Composable
fun ThemeContent(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Only the color scheme switches on darkTheme; typography and shapes are shared. The default
    // isSystemInDarkTheme() is evaluated on every call that omits darkTheme.
    MaterialTheme(
        if (darkTheme) darkColorScheme else colorScheme,
        AppTypography.typography,
        AppShapes.shapes,
        content
    )
}

/**
 * Shapes of the app: Material's defaults.
 */
object AppShapes {
    val shapes = Shapes()
}
