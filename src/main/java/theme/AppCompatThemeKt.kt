/*
 * Builds the Compose theme from the host context's AppCompat theme attributes. The styled
 * attributes are read once per theme object into a colour set and a typography, or null for
 * either. These are recycled, then merged with the current composition values before the content
 * is wrapped.
 */
package theme

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import d1.c5_2
import d1.d5_2
import d1.q0_2
import d1.v0_2
import d1.v2_2
import d1.w7_2
import d1.x7_2
import themeresources.TypedArrayReader
import z1.a0_2
import z1.y_2

@Composable
fun ThemedContent(
    context: Context = LocalContext.current,
    includeColors: Boolean = true,
    includeTypography: Boolean = true,
    shapes: c5_2 = d5_2.a_5.current,
    content: @Composable () -> Unit,
) {
    // Keyed on context.theme, so the attribute reads run again only when the theme object changes.
    val parameters = remember(context.theme) {
        context.obtainStyledAttributes(ThemeStyleable.attrs).run {
            // Missing this attribute throws IllegalArgumentException with the message below,
            // before any colour is read.
            require(hasValue(9)) {
                "createAppCompatTheme requires the host context's theme to extend " +
                    "Theme.AppCompat"
            }

            val colors = if (includeColors) {
                val isLightTheme = getBoolean(8, true)
                // The light or dark default supplies the surface colour and is the base the read
                // colours are applied to.
                val default = if (isLightTheme) q0_2.g() else q0_2.d()
                val primary = TypedArrayReader.readColor(this, 5)
                val primaryVariant = TypedArrayReader.readColor(this, 6)
                val onPrimary = ContentColors.contentColorFor(primary)
                val secondary = TypedArrayReader.readColor(this, 3)
                val onSecondary = ContentColors.contentColorFor(secondary)
                var textColor = TypedArrayReader.readColor(this, 1)
                if (!y_2.c(textColor, y_2.j)) {
                    // The text colour is used fully opaque
                    textColor = y_2.b(textColor, 1f)
                }
                // Surface comes from the default and is not read from the theme.
                val surface = default.l()
                // The text colour is only taken where it contrasts enough with the colour below it
                val onSurface =
                    if (!y_2.c(textColor, y_2.j) && a4.a_2.c(a0_2.h(textColor), a0_2.h(surface)) >= 4.5) {
                        textColor
                    } else {
                        ContentColors.contentColorFor(surface)
                    }
                val background = TypedArrayReader.readColor(this, 0)
                val onBackground =
                    if (!y_2.c(textColor, y_2.j) && a4.a_2.c(a0_2.h(textColor), a0_2.h(background)) >= 4.5) {
                        textColor
                    } else {
                        ContentColors.contentColorFor(background)
                    }
                val errorColor = TypedArrayReader.readColor(this, 4)
                val onError = ContentColors.contentColorFor(errorColor)

                default.a(
                    primary,
                    primaryVariant,
                    secondary,
                    secondary,
                    background,
                    surface,
                    errorColor,
                    onPrimary,
                    onSecondary,
                    onBackground,
                    onSurface,
                    onError,
                )
            } else {
                null
            }

            val typography = if (includeTypography) {
                // The font at index 7 wins; index 2 is used only when 7 yields null, and if both
                // are null no typography is built.
                val font = TypedArrayReader.readFont(this, 7) ?: TypedArrayReader.readFont(this, 2)
                if (font != null) w7_2(font.fontFamily) else null
            } else {
                null
            }

            // The TypedArray is recycled only after both values are built, since all the reads
            // above use it.
            ThemeParameters(colors, typography).also { recycle() }
        }
    }

    // A null here means colours were turned off or not built, so the value already provided in
    // composition is kept. For example, includeColors = false always lands here.
    val themedColors = parameters.colors ?: q0_2.a_5.current
    val themedTypography = parameters.typography ?: x7_2.b.current

    v2_2.a(themedColors, themedTypography, shapes) {
        // The content colour is taken from the colour value current inside the theme call.
        CompositionLocalProvider(v0_2.a_5 provides y_2(q0_2.a_5.current.d()), content = content)
    }
}
