/*
 * Draws the exit-poll body of the cancel screen from a read-only `CancelSubscriptionViewState`. It
 * shows the question, a pluralized hint built from `maxSelection`, the selectable option list and
 * a multi-line comment field. The component changes no state itself. User input goes out through
 * the three callbacks it is given, and new content appears only when it is rebuilt with a newer
 * state.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

import app.ui.util.a1_2
import a3.b0_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvelin.app.R
import app.ui.TextFieldWithIcons
import app.theme.ThemeColors
import app.theme.AppTypography
import z1.y_2

class ScreenItemContent(
    private val state: CancelSubscriptionViewState,
    private val onChoiceChange: (String) -> Unit,
    private val onOptionToggle: (String) -> Unit,
    private val onCommentChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke(list: LazyItemScope) {
        Text(
            text = state.question,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = y_2.e,
                fontSize = 20.sp,
                fontFamily = AppTypography.poppinsFontFamily,
                fontWeight = b0_2.q
            )
        )
        // `maxSelection` is passed twice: the first chooses the plural form and the second fills
        // the number into the text.
        Text(
            text = pluralStringResource(
                R.plurals.exit_poll_select_options,
                state.maxSelection,
                state.maxSelection
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = ThemeColors.BorderGray,
                fontSize = 14.sp,
                fontFamily = AppTypography.poppinsFontFamily,
                fontWeight = b0_2.n,
                lineHeight = 20.sp
            ),
        )
        // The state keeps whole choice objects, but `PollOptionList` receives only their ids, so
        // duplicate ids collapse into one entry.
        PollOptionList(
            choices = state.optionsChoices,
            selected = state.selectedOptions
                .map { it.id }
                .toSet(),
            onChoiceChange = onChoiceChange,
            onOptionToggle = onOptionToggle,
            maxSelection = state.maxSelection
        )
        // Setting both `minLines` and `maxLines` to 6 holds the field at six lines tall whatever
        // the length of the comment.
        TextFieldWithIcons(
            modifier = Modifier
                .padding(vertical = 16.dp),
            value = state.comment,
            onValueChange = onCommentChange,
            label = stringResource(R.string.additional_comments),
            fieldInfo = a1_2(3, 0, 1, 4),
            singleLine = false,
            maxLines = 6,
            minLines = 6
        )
    }
}
