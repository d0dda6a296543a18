package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.talvelin.app.R

/**
 * Centralized typography configuration for the app.
 * Defines the font family and text styles using the Poppins font family.
 */
object AppTypography {
    // Define the FontFamily using the fonts defined in res/font
    val poppinsFontFamily = FontFamily(
        listOf(
            Font(R.font.poppins_regular),
            Font(R.font.poppins_semibold, FontWeight.SemiBold)
        )
    )

    // Platform text style shared by the text styles below
    fun emptyParagraphStyle(): PlatformTextStyle {
        // A new PlatformTextStyle is built on each call, so no instance is actually shared. Every
        // style that passes platformStyle gets its own, always built with includeFontPadding =
        // false. headlineLargeStyle, displayStyle, bodyStyle, captionStyle, buttonStyle,
        // overlineStyle and bodySmallStyle leave platformStyle unset, so they can differ in this
        // setting from a typography style of the same size and weight. The style functions below
        // also build a fresh style on every call. They ignore their typography argument, so they
        // return the same values for any typography. Typography takes its arguments by position:
        // the font family first, then thirteen styles. Inserting, removing or reordering one moves
        // every later style into a different slot. The first five styles step down in size
        // through 28, 24, 20, 18 and 16, and only the second sets a line height.
        return PlatformTextStyle(includeFontPadding = false)
    }

    /**
     * Application typography definition.
     * All text styles use Poppins as the primary font family.
     */
    val typography = Typography(
        // Font family, followed by the text styles
        poppinsFontFamily,
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 28.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 24.sp,
            lineHeight = 28.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 20.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 12.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            letterSpacing = 0.06.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            platformStyle = emptyParagraphStyle()
        ),
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 12.sp,
            color = ThemeColors.Blue,
            platformStyle = emptyParagraphStyle()
        )
    )

    // Custom styles for specific UI components. The typography callers pass (Material or
    // Material 3) is not read: each style is fixed.

    /**
     * Title style for headings.
     */
    fun getTitleStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 20.sp,
            lineHeight = 24.sp,
            color = ThemeColors.Gray200,
            platformStyle = emptyParagraphStyle()
        )

    /**
     * Subtitle style for secondary text.
     */
    fun getSubtitleStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            color = ThemeColors.Red,
            platformStyle = emptyParagraphStyle()
        )

    /**
     * Headline large style.
     */
    fun getHeadlineLargeStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 24.sp,
            lineHeight = 28.sp
        )

    /**
     * Display style.
     */
    fun getDisplayStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 24.sp
        )

    /**
     * Body style for regular text.
     */
    fun getBodyStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 24.sp,
            color = ThemeColors.Slate
        )

    /**
     * Label style.
     */
    fun getLabelStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            color = ThemeColors.Blue,
            platformStyle = emptyParagraphStyle()
        )

    /**
     * Caption style.
     */
    fun getCaptionStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            lineHeight = 20.sp
        )

    /**
     * Button style for button text.
     */
    fun getButtonStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            color = ThemeColors.Gray600
        )

    /**
     * Overline style for overline text.
     */
    fun getOverlineStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            color = ThemeColors.Snow
        )

    /**
     * Body small style.
     */
    fun getBodySmallStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            color = ThemeColors.Gray600
        )

    /**
     * Small label on a ticket-type chip.
     */
    fun getTicketTypeLabel(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 10.sp,
            color = ThemeColors.Snow
        )

    /**
     * Label of a row in a list or table.
     */
    fun getRowLabel(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = ThemeColors.Cloud
        )

    /**
     * Floating label above a text field.
     */
    fun getFieldLabel(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            color = ThemeColors.Steel
        )

    /**
     * Amount of a price.
     */
    fun getPriceStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 28.sp
        )

    /**
     * Currency symbol set before a price, smaller than the amount.
     */
    fun getCurrencySymbolStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp
        )

    /**
     * Name of a plan on the plan list.
     */
    fun getSubscriptionTitle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 20.sp,
            color = ThemeColors.Snow
        )

    /**
     * Note under a plan bought as a gift.
     */
    fun getGiftSubscriptionMessage(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            color = ThemeColors.Green
        )

    /**
     * Running text.
     */
    fun getRegularBody(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )

    /**
     * Running text that stands out, such as an amount or a date inside a sentence.
     */
    fun getBoldBody(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )

    /**
     * Heading at the top of a screen's content.
     */
    fun getHeaderStyle(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 24.sp,
            lineHeight = 28.sp,
            color = ThemeColors.Snow
        )

    /**
     * Text that acts as a link.
     */
    fun getLinkText(theme: Any?): TextStyle =
        TextStyle(
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = ThemeColors.Blue
        )
}
