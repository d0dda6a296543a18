/*
 * Header item for the plans grid. It places TicketSection in a full-width column and feeds it the
 * credits, the rollover and a flag taken from the subscription status in CreditsUIState.
 */
package app.credits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvelin.app.presentation.models.PSubscriptionStatus

@Composable
fun LazyGridItemScope.PlanHeaderItem(
    state: CreditsUIState,
    contentPadding: PaddingValues
) {
    // The 32 dp spacing only appears between children, and with TicketSection as the only child it
    // adds no gap.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // The arguments are positional, so their order must match TicketSection's parameter list.
        // The fourth argument is true for every subscription status except TRIALING.
        TicketSection(
            Modifier.fillMaxWidth(),
            state.credits,
            state.rollover,
            state.subscriptionStatus != PSubscriptionStatus.TRIALING,
            contentPadding
        )
    }
}
