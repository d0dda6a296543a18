package app.theme

import a3.b0_2
import a3.r_2
import a3.s_2

import media.util.k_2

import com.talvelin.app.R

import d1.w7_2

import v2.l_2

/**
 * Centralized typography configuration for the app.
 * Defines the font family and text styles using the Poppins font family.
 */
object AppTypography {
    // Define the FontFamily using the fonts defined in res/font
    val poppinsFontFamily = s_2(
        listOf(
            r_2.c(R.font.poppins_regular),
            r_2.c(R.font.poppins_semibold, b0_2.p)
        )
    )

    // Platform text style shared by the text styles below
    fun emptyParagraphStyle(): l_2 {
        // A new l_2 is built on each call, so no instance is actually shared. Every style that
        // passes platformStyle gets its own, always built with false. headlineLargeStyle,
        // displayStyle, bodyStyle, captionStyle, buttonStyle, overlineStyle and bodySmallStyle
        // leave platformStyle unset, so they can differ in this setting from a typography style of
        // the same size and weight. The extension properties below also build a fresh style on
        // every read. They ignore their w7_2 receiver, so they return the same values for any
        // typography. w7_2 takes its arguments by position: the font family first, then thirteen
        // styles. Inserting, removing or reordering one moves every later style into a different
        // slot. The first five styles step down in size through 28, 24, 20, 18 and 16, and only
        // the second sets a line height.
        return l_2(false)
    }

    /**
     * Application typography definition.
     * All text styles use Poppins as the primary font family.
     */
    val typography = w7_2(
        // Font family, followed by the text styles
        poppinsFontFamily,
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(28),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(24),
            lineHeight = k_2.C(28),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(20),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(18),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(16),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.o,
            fontSize = k_2.C(14),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(14),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(12),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.n,
            fontSize = k_2.C(14),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(14),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(16),
            letterSpacing = k_2.A(0.06),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.n,
            fontSize = k_2.C(12),
            platformStyle = emptyParagraphStyle()
        ),
        v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(12),
            color = ThemeColors.Blue,
            platformStyle = emptyParagraphStyle()
        )
    )

    // Custom style extensions for specific UI components

    /**
     * Title style for headings.
     */
    val w7_2.titleStyle: v2.r_2
        get() = v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(20),
            lineHeight = k_2.C(24),
            color = ThemeColors.Gray200,
            platformStyle = emptyParagraphStyle()
        )

    /**
     * Subtitle style for secondary text.
     */
    val w7_2.subtitleStyle: v2.r_2
        get() = v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(14),
            color = ThemeColors.Red,
            platformStyle = emptyParagraphStyle()
        )

    /**
     * Headline large style.
     */
    val w7_2.headlineLargeStyle: v2.r_2
        get() = v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(24),
            lineHeight = k_2.C(28)
        )

    /**
     * Display style.
     */
    val w7_2.displayStyle: v2.r_2
        get() = v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.n,
            fontSize = k_2.C(12),
            lineHeight = k_2.C(24)
        )

    /**
     * Body style for regular text.
     */
    val w7_2.bodyStyle: v2.r_2
        get() = v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.n,
            fontSize = k_2.C(12),
            lineHeight = k_2.C(24),
            color = ThemeColors.Slate
        )

    /**
     * Label style.
     */
    val w7_2.labelStyle: v2.r_2
        get() = v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.p,
            fontSize = k_2.C(14),
            color = ThemeColors.Blue,
            platformStyle = emptyParagraphStyle()
        )

    /**
     * Caption style.
     */
    val w7_2.captionStyle: v2.r_2
        get() = v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.q,
            fontSize = k_2.C(24),
            lineHeight = k_2.C(20)
        )

    /**
     * Button style for button text.
     */
    val w7_2.buttonStyle: v2.r_2
        get() = v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.n,
            fontSize = k_2.C(14),
            lineHeight = k_2.C(20),
            color = ThemeColors.Gray600
        )

    /**
     * Overline style for overline text.
     */
    val w7_2.overlineStyle: v2.r_2
        get() = v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.n,
            fontSize = k_2.C(14),
            lineHeight = k_2.C(20),
            color = ThemeColors.Snow
        )

    /**
     * Body small style.
     */
    val w7_2.bodySmallStyle: v2.r_2
        get() = v2.r_2(
            fontFamily = poppinsFontFamily,
            fontWeight = b0_2.n,
            fontSize = k_2.C(14),
            lineHeight = k_2.C(20),
            color = ThemeColors.Gray600
        )
}
