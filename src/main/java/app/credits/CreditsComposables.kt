/*
 * Holds ready-made composable lambdas for the credits screen. These are a centred title, an
 * explanatory message that can only be placed inside a lazy list item, and a private rendering of
 * the buy-credits content built from a default state with empty callbacks. Each is a value rather
 * than a function, so callers pass or invoke it as a lambda.
 */
package app.credits

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.talvelin.app.R

object CreditsComposables {

    /**
     * A default CreditsUIState and no-op handlers make the content render without a view model, so
     * buttons and plan selection do nothing here.
     */
    private val creditsScreenContent = @Composable {
        BuyCreditsContent(
            uiState = CreditsUIState(),
            innerPadding = PaddingValues(),
            backOnClick = {},
            onBuyCreditsButton = {},
            onPlanSelected = {})
    }

    /**
     * The title is centred and limited to two lines, so a longer translated string is cut off
     * after the second line.
     */
    val creditsTitleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.credits),
            style = AppTypography.getTitleStyle(theme = MaterialTheme.typography),
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }

    /**
     * The two padding calls add up: 8dp on every side, then 16dp more on top, giving 24dp above
     * the text.
     */
    val creditsMessageContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.select_additional_credits_message_credits_screen),
            modifier = Modifier
                .padding(8.dp)
                .padding(top = 16.dp),
            style = AppTypography.getBodySmallStyle(theme = MaterialTheme.typography)
        )
    }
}
