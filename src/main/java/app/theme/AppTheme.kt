package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
 * Material 3's dark colour scheme, from the same palette: the colours [colorScheme] gives Material
 * 2, for the screens built on Material 3 components.
 */
val material3ColorScheme: ColorScheme = darkColorScheme(
    primary = colorScheme.primary,
    onPrimary = colorScheme.onPrimary,
    secondary = colorScheme.secondary,
    onSecondary = colorScheme.onSecondary,
    background = colorScheme.background,
    onBackground = colorScheme.onBackground,
    surface = colorScheme.surface,
    onSurface = colorScheme.onSurface,
    error = colorScheme.error,
    onError = colorScheme.onError
)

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
        AppShapes.shapes
    ) {
        // Material 3's text outside its Surface takes LocalContentColor: the colour for content on
        // the background, as Material 2's Scaffold gives its own.
        androidx.compose.material3.MaterialTheme(colorScheme = material3ColorScheme) {
            CompositionLocalProvider(LocalContentColor provides material3ColorScheme.onBackground, content = content)
        }
    }
}

/**
 * Shapes of the app: Material's defaults.
 */
object AppShapes {
    val shapes = Shapes()
}
