package app.theme

import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Centralized color palette for the app.
 */
object ThemeColors {
    // Base and accent colors
    val DeepNavy = Color(0xFF0A1C24)
    val Charcoal = Color(0xFF424242)
    val Ink = Color(0xFF212529)
    val Night = Color(0xFF0B0D0E)
    val Cloud = Color(0xFFE9ECEF)
    val Silver = Color(0xFFCED4DA)
    val Smoke = Color(0xFF8F8F8F)
    val Slate = Color(0xFF6D757D)
    val Snow = Color(0xFFF8F9FA)
    val Red = Color(0xFFFF453A)
    /**
     * Same low 24 bits as Red, but with 0x33 in the top byte;
     * OrangeTranslucent and BlueTranslucent follow the same pattern.
     */
    val RedTranslucent = Color(0x33FF453A)
    val Orange = Color(0xFFFF9F0A)
    val OrangeTranslucent = Color(0x33FF9F0A)
    val Yellow = Color(0xFFFFD60A)
    val Green = Color(0xFF32D74B)
    val Blue = Color(0xFF0A84FF)
    val BlueTranslucent = Color(0x330A84FF)
    val Steel = Color(0xFFADB5BD)
    val Pink = Color(0xFFFB4C6B)
    val Magenta = Color(0xFFFF0A80)
    val Rose = Color(0xFFFA4177)
    val WhiteOverlay = Color(0x0DFFFFFF)

    // Gray scale
    val Gray200 = Color(0xFFE9ECEF)
    val Gray300 = Color(0xFFDEE2E6)
    val Gray400 = Color(0xFFCED4DA)
    val Gray500 = Color(0xFFADB5BD)
    val Gray600 = Color(0xFF6D757D)
    val Gray700 = Color(0xFF495057)
    val Gray800 = Color(0xFF343A40)
    val Gray900 = Color(0xFF212529)
    val Gray950 = Color(0xFF17191C)
    /**
     * Carbon repeats Gray950's literal, and several grays repeat earlier colors. Each is a
     * separate value, so editing one leaves its twin unchanged.
     */
    val Carbon = Color(0xFF17191C)
    val NearBlack = Color(0xFF0B0D0E)
    val PinkAccent = Color(0xFFFB4C6B)

    // Aliases
    val DarkGray = Gray950
    /**
     * Aliases read Gray950 and Gray600 when the object initializes, so they must stay below them.
     * Moved above, they would read 0.
     */
    val MutedGray = Gray600

    // Role names the screens use, each one of the palette colours above
    val PrimaryBlue = Blue
    val LinkBlue = Blue
    val InfoBlue = Blue
    val ErrorRed = Red
    val ErrorIconTint = Red
    val SuccessIconTint = Green
    val ChipGreen = Green
    val Amber = Yellow
    val Brand = PinkAccent
    val TicketPurple = Magenta
    val TextMuted = Steel
    val LabelText = Steel
    val SecondaryText = Steel
    val secondaryTextColor = Steel
    val HintGray = Slate
    val IconTint = Steel
    val TextDark = Ink
    val WhiteText = Snow
    val PriceText = Snow
    val SurfaceTint = Snow
    val F200 = Gray200
    val BorderGray = Gray600
    val Accent = Gray700
    val Highlight = Gray950
    val CardBackground = Gray800
    val SelectedSegment = Gray800
    val DividerColor = Gray800
    val FieldBackground = Gray900
    val PickerBackground = Gray900
    val Background = Ink
    val PrimaryDark = Night
    // Night with no alpha: the top of a scrim that darkens towards PrimaryDark
    val ScrimAlpha = Color(0x000B0D0E)
    val LimitedBackground = OrangeTranslucent
    val SoldOutBackground = RedTranslucent
    val borderColor get() = Gray600
    val accentColor get() = Gray900

    // Shortcuts to palette colors
    fun getTextDarkColor(colorScheme: ColorScheme): Color = Slate
    fun PurplePrimaryAlpha(colors: Colors): Color = colors.primary.copy(alpha = 0.5f)
}

// Shortcuts to palette colors
val Colors.linkColor: Color
    get() = ThemeColors.Gray800
val textFallbackColor: Color get() = ThemeColors.Slate
val Colors.iconBackground: Color
    get() = ThemeColors.Gray800
