/*
 * Draws the promotion's body message as centred white text across the full width of a list item.
 * It expects a non-null subscription, which PlanListContent checks before adding it.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Suppress("UnusedReceiverParameter")
@Composable
fun LazyItemScope.PromotionBodyItem(
    planState: BriroRixUiState
) {
    // A missing promotion or message shows as empty text; a null subscription throws.
    val body = planState.subscription!!.promotion?.bodyMessage ?: ""
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 8.dp),
        text = body,
        color = Color.White,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall
    )
}
