/*
 * Grid item that draws the savings summary from the full reservation state, unchanged.
 */
package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyGridItemScope.ReservationHeaderContent(state: ReservationUIState) {
    SavingsSummary(
        uiState = state
    )
}
