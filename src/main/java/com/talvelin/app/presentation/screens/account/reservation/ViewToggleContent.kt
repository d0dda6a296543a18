/*
 * Builds the history header item: a title, plus two icon buttons that switch between list and grid
 * layout. The buttons report the choice through onOptionSelected. The highlight comes from
 * state.optionSelected, so it moves only after the caller stores the new value and passes in a new
 * state.
 */
package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.OptionalIconButton
import com.talvelin.app.R

/**
 * The state is captured when the lambda is built, so this item shows whatever state it was created
 * with.
 */
fun ViewToggleContent(
    state: ReservationUIState,
    onOptionSelected: (Int) -> Unit
): @Composable LazyGridItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween pushes the title and the button group to opposite edges of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(vertical = 24.dp),
                text = stringResource(R.string.reservation_history),
                style = MaterialTheme.typography.headlineLarge
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // remember, keyed on the callback, keeps one action object across recompositions
                // and rebuilds it only when a different callback arrives.
                OptionalIconButton(
                    icon = painterResource(R.drawable.ic_list_check),
                    onClick = remember(onOptionSelected) { SelectListAction(onOptionSelected) },
                    selected = state.optionSelected == 0
                )
                // This button is highlighted only when the value is exactly 1, but the grid
                // renders for any non-zero value.
                OptionalIconButton(
                    icon = painterResource(R.drawable.ic_grid_line),
                    onClick = remember(onOptionSelected) { SelectGridAction(onOptionSelected) },
                    selected = state.optionSelected == 1
                )
            }
        }
    }
}
