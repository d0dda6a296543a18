package app.theme

import d1.p0_2

import z1.a0_2

/**
 * Centralized color palette for the app.
 */
object ThemeColors {
    // Base and accent colors
    val DeepNavy = a0_2.c(0xFF0A1C24)
    val Charcoal = a0_2.c(0xFF424242)
    val Ink = a0_2.c(0xFF212529)
    val Night = a0_2.c(0xFF0B0D0E)
    val Cloud = a0_2.c(0xFFE9ECEF)
    val Silver = a0_2.c(0xFFCED4DA)
    val Smoke = a0_2.c(0xFF8F8F8F)
    val Slate = a0_2.c(0xFF6D757D)
    val Snow = a0_2.c(0xFFF8F9FA)
    val Red = a0_2.c(0xFFFF453A)
    /**
     * Same low 24 bits as Red, but with 0x33 in the top byte and built through a0_2.b;
     * OrangeTranslucent and BlueTranslucent follow the same pattern.
     */
    val RedTranslucent = a0_2.b(0x33FF453A)
    val Orange = a0_2.c(0xFFFF9F0A)
    val OrangeTranslucent = a0_2.b(0x33FF9F0A)
    val Yellow = a0_2.c(0xFFFFD60A)
    val Green = a0_2.c(0xFF32D74B)
    val Blue = a0_2.c(0xFF0A84FF)
    val BlueTranslucent = a0_2.b(0x330A84FF)
    val Steel = a0_2.c(0xFFADB5BD)
    val Pink = a0_2.c(0xFFFB4C6B)
    val Magenta = a0_2.c(0xFFFF0A80)
    val Rose = a0_2.c(0xFFFA4177)
    val WhiteOverlay = a0_2.b(0x0DFFFFFF)

    // Gray scale
    val Gray200 = a0_2.c(0xFFE9ECEF)
    val Gray300 = a0_2.c(0xFFDEE2E6)
    val Gray400 = a0_2.c(0xFFCED4DA)
    val Gray500 = a0_2.c(0xFFADB5BD)
    val Gray600 = a0_2.c(0xFF6D757D)
    val Gray700 = a0_2.c(0xFF495057)
    val Gray800 = a0_2.c(0xFF343A40)
    val Gray900 = a0_2.c(0xFF212529)
    val Gray950 = a0_2.c(0xFF17191C)
    /**
     * Carbon repeats Gray950's literal, and several grays repeat earlier colors. Each is a
     * separate value, so editing one leaves its twin unchanged.
     */
    val Carbon = a0_2.c(0xFF17191C)
    val NearBlack = a0_2.c(0xFF0B0D0E)
    val PinkAccent = a0_2.c(0xFFFB4C6B)

    // Aliases
    val DarkGray = Gray950
    /**
     * Aliases read Gray950 and Gray600 when the object initializes, so they must stay below them.
     * Moved above, they would read 0.
     */
    val MutedGray = Gray600
}

// Shortcuts to palette colors
val p0_2.linkColor: Long
    get() {
        m()
        return ThemeColors.Gray800
    }
val p0_2.textDarkColor: Long
    get() {
        m()
        return ThemeColors.Slate
    }
val borderColor: Long get() = ThemeColors.Gray600
val accentColor: Long get() = ThemeColors.Gray900
val textFallbackColor: Long get() = ThemeColors.Slate
