/*
 * Draws one purchasable plan as a rounded, bordered card that shows its credit count above a
 * divider and its price below, prefixed by a dollar sign. The whole card is a single click target
 * that hands the plan back to onClick, and enabled only changes the card's opacity.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.R
import app.theme.AppTypography
import app.theme.ThemeColors

@Composable
fun PlanItem(
    modifier: Modifier = Modifier,
    plan: PPlan,
    enabled: Boolean = false,
    onClick: (PPlan) -> Unit = EmptyPlanHandler,
) {
    // Modifier order matters here. padding comes before clip, so the 10dp margin sits outside the
    // rounded card and is neither painted nor clickable. clip comes before background, border and
    // clickable, so all three follow the 12dp corners.
    Box(
        modifier = modifier
            .wrapContentHeight()
            // Disabled plans are drawn faded.
            .alpha(if (enabled) 1f else 0.4f)
            .padding(10.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.CardBackground)
            .border(1.dp, ThemeColors.TicketPurple, RoundedCornerShape(12.dp))
            .clickable { onClick(plan) }
            .fillMaxSize()
            .wrapContentHeight(),
        contentAlignment = Alignment.CenterStart,
        propagateMinConstraints = true
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            // The credit count is turned into a string and substituted into the
            // ticket_plan_credits resource pattern with String.format, which uses the default
            // locale.
            Text(
                text = String.format(
                    stringResource(R.string.ticket_plan_credits),
                    plan.credits.toString()
                ),
                color = ThemeColors.TicketPurple,
                style = MaterialTheme.typography.headlineMedium
            )
            // The vertical padding is applied after fillMaxWidth, which leaves 8dp above and below
            // the 1dp line.
            HorizontalDivider(
                thickness = 1.dp,
                color = ThemeColors.DividerColor,
                modifier = Modifier
                    .rotate(180f)
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            )
            Row {
                Text(
                    text = stringResource(R.string.dollar_symbol),
                    color = ThemeColors.TicketPurple,
                    style = AppTypography.getCurrencySymbolStyle(MaterialTheme.typography)
                )

                // The price is shown through its own toString with no currency formatting, and 5dp
                // of horizontal padding separates it from the symbol.
                Text(
                    text = plan.price.toString(),
                    modifier = Modifier.padding(horizontal = 5.dp),
                    color = ThemeColors.TicketPurple,
                    style = AppTypography.getPriceStyle(MaterialTheme.typography)
                )
            }
        }
    }
}
