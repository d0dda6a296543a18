/*
 * Shows the screening and synopsis options as a segmented control in a lazy list. The highlighted
 * option comes from state.tabSelected, and a tap reports the chosen index through onTabSelected.
 */
package com.talvelin.app.presentation.screens.movies.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import app.ui.SegmentedOptions

@Composable
internal fun LazyItemScope.TabsItem(
    contentPadding: PaddingValues,
    state: MovieDetailUIState,
    onTabSelected: (Int) -> Unit
) {
    // The insets are worked out for left-to-right, so start and end stay on the left and right in
    // any layout direction; the 16dp top gap is added after them.
    val tabsModifier = Modifier
        .padding(
            start = contentPadding.calculateStartPadding(LayoutDirection.Ltr),
            end = contentPadding.calculateEndPadding(LayoutDirection.Ltr)
        )
        .padding(top = 16.dp)
    SegmentedOptions(
        modifier = tabsModifier,
        options = listOf(
            stringResource(R.string.screening_tab),
            stringResource(R.string.synopsis_tab)
        ),
        selectedIndex = state.tabSelected,
        onSelect = onTabSelected
    )
}
