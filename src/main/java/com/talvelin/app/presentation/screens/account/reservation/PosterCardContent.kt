/*
 * Grid item that shows the earned-tickets section at full width with fixed, hard-coded text, so
 * only the padding changes between calls.
 */
package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The state parameter is padding and is passed straight through as innerPadding.
 */
@Composable
fun LazyGridItemScope.PosterCardContent(state: PaddingValues) {
    EarnedTicketsSection(
        modifier = Modifier.fillMaxWidth(),
        title = "https://posters.example/prod/posters/portrait/5280a517-ad07-36b1-8623-a7a8dc549c6b.png",
        movieTitle = "Dune: Part Two",
        subtitle = "Nice work! you have unlocked a free ticket to watch Dune: Part Two.",
        innerPadding = state
    )
}
