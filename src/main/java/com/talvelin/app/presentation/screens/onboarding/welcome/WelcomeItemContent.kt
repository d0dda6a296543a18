/*
 * Draws the welcome header from the state's posters and holds no state of its own.
 */
package com.talvelin.app.presentation.screens.onboarding.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.TalveLinImage
import app.welcome.WelcomeUIState

/**
 * The welcome header: a row of the fetched movie posters; empty until they arrive.
 */
@Composable
fun WelcomeItemContent(state: WelcomeUIState) {
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only the first three posters are drawn. Each gets weight 1, so one poster fills the row
        // and three split it evenly, with 8 dp gaps between them.
        state.posters.take(3).forEach { poster ->
            TalveLinImage(modifier = Modifier.weight(1f).height(160.dp), imageUrl = poster)
        }
    }
}
