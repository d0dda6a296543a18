/*
 * Builds one centred line of legal text for a lazy list item. The line has plain initials text, a
 * blue terms span, a plain conjunction and a blue privacy span, all drawn by a single
 * ClickableText. Every tap on the line reaches onTermsClick, whichever span is touched, because
 * the click handler ignores the character offset that ClickableText passes.
 */
package com.talvelin.app.presentation.screens.onboarding.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvelin.app.R
import app.theme.ThemeColors
import app.theme.AppTypography

@Composable
fun LazyItemScope.TermsItem(
    onTermsClick: () -> Unit
) {
    // The spans set only colour, size and font. White text and centring come from the TextStyle
    // below, so the unstyled words render white and the two spans override that with the primary
    // blue.
    val annotated = buildAnnotatedString {
        append(stringResource(R.string.terms_conditions_initials))
        append(" ")
        // This style repeats the one on the privacy span, so the two links only look alike while
        // both copies are edited together.
        withStyle(
            SpanStyle(
                color = ThemeColors.PrimaryBlue,
                fontSize = 12.sp,
                fontFamily = AppTypography.poppinsFontFamily
            )
        ) {
            append(stringResource(R.string.terms_and_condition))
        }
        append(" ")
        append(stringResource(R.string.and))
        append(" ")
        // Same SpanStyle as the terms span above.
        withStyle(
            SpanStyle(
                color = ThemeColors.PrimaryBlue,
                fontSize = 12.sp,
                fontFamily = AppTypography.poppinsFontFamily
            )
        ) {
            append(stringResource(R.string.privacy_policy))
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The onClick lambda drops its offset argument, so a tap on the plain words between the
        // links also calls onTermsClick.
        ClickableText(
            text  = annotated,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = AppTypography.poppinsFontFamily,
                textAlign = TextAlign.Center
            ),
            onClick = { onTermsClick() }
        )
    }
}
