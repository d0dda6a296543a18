package app.theme

import androidx.compose.runtime.Composable

import b0.l0_2

import d1.p0_2
import d1.q0_2
import d1.v2_2

import z1.y_2

/**
 * Application color scheme.
 */
val colorScheme: p0_2 = q0_2.g(
    ThemeColors.Cloud,
    y_2.e,
    ThemeColors.Slate,
    ThemeColors.Ink,
    ThemeColors.Night,
    ThemeColors.Red,
    ThemeColors.Night,
    ThemeColors.Steel,
    ThemeColors.Cloud,
    ThemeColors.Snow
)

/**
 * Color scheme for dark theme; currently the same as [colorScheme].
 */
val darkColorScheme: p0_2 = colorScheme

/**
 * Main app theme composable that applies the app's colors, typography and shapes.
 *
 * @param darkTheme Whether to use [darkColorScheme].
 * @param content Composable content shown inside the theme.
 */
@Composable
fun ThemeContent(darkTheme: Boolean = l0_2.U(), content: @Composable () -> Unit) {
    // Only the color scheme switches on darkTheme; typography and shapes are shared. The default
    // l0_2.U() is evaluated on every call that omits darkTheme.
    v2_2.a(
        if (darkTheme) darkColorScheme else colorScheme,
        AppTypography.typography,
        AppShapes.shapes,
        content
    )
}
