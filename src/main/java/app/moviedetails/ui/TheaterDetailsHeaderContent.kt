/*
 * Draws the theater info card from values captured at construction, so invoke takes no arguments
 * and renders the same card each time it is called.
 */
package app.moviedetails.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.screens.theaters.details.TheaterInfoCard

/**
 * Shows the theater info card with the captured arguments.
 */
private class TheaterDetailsHeaderContent(
    private val modifier: Modifier,
    private val enabled: Boolean?,
    private val theater: PTheater,
    private val weight: Double
) {
    @Composable
    operator fun invoke() {
        // weight is passed as the card's distance.
        TheaterInfoCard(
            modifier = modifier,
            showTicketType = enabled,
            theater = theater,
            distance = weight
        )
    }
}
