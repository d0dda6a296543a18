/*
 * Holds fixed Color constants written as ARGB values. Each background with a 0x33 alpha is about
 * 20 percent opaque and has the same RGB as its text colour. The later group just aliases
 * ThemeColors entries, so changing those palette values changes these too.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Semantic colours of status labels and cards, taken from the [ThemeColors] palette.
 */
object AppColors {
    val RedeemedBackground = Color(0x3332D74B)
    val RedeemedText = Color(0xFF32D74B)
    val PendingBackground = Color(0x33FF9F0A)
    val PendingText = Color(0xFFFF9F0A)
    val InactiveBackground = Color(0xFF343A40)
    val InactiveText = Color(0xFFADB5BD)
    val CardBackground = Color(0xFF0A84FF)
    val FieldBackground = Color(0xFF212529)
    val FieldBorder = Color(0xFF495057)
    val TextHint = Color(0xFF6D757D)
    val DescriptionText = Color(0xFFADB5BD)
    val FeaturedTitle = Color.White

    // The payment sheet's colours, from the app's dark theme
    val Primary = ThemeColors.Blue
    val Surface = ThemeColors.Ink
    val Border = ThemeColors.Gray700
    val Divider = ThemeColors.Gray800
    val Placeholder = ThemeColors.Gray600
    val Icon = Color.White
    val Error = ThemeColors.Red
}
