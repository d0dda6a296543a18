/*
 * Defines a reusable composable that shows the localized refer-a-friend title as centered text.
 */
package app.referafriend.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTypography
import com.talvelin.app.R

/**
 * The style comes from AppTypography applied to the current MaterialTheme typography. Text beyond
 * two lines is clipped, which is Text's default overflow.
 */
val referAFriendContent: @Composable () -> Unit = {
    Text(
        style = AppTypography.getTitleStyle(MaterialTheme.typography),
        textAlign = TextAlign.Center,
        text = stringResource(R.string.refer_a_friend),
        maxLines = 2,
    )
}
