/*
 * Fills a lazy list with theater rows in two groups: theaters with an E_TICKET or SELECT_SEATING
 * ticket type come first, all others follow. Every row is a full-width TheaterItem given the
 * shared location and click callback.
 */
package app.theaters.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.models.PTicketType
import com.talvelin.app.presentation.screens.theaters.TheatersUiState

class TheaterLazyListLambda(
    private val state: TheatersUiState,
    private val onTheaterClick: (PTheater) -> Unit
) : ((LazyListScope) -> Unit) {

    override fun invoke(scope: LazyListScope) {
        // An empty theater list adds no items to the scope.
        if (state.theaters.isNotEmpty()) {
            val ticketTheaters =
                state.theaters.filter { it.ticketType == PTicketType.E_TICKET || it.ticketType == PTicketType.SELECT_SEATING }
            scope.items(
                ticketTheaters.size, null, ListItemMapper(ticketTheaters, NullMapper)
            ) { index ->
                TheaterItem(
                    Modifier.fillMaxWidth(1f),
                    ticketTheaters[index],
                    state.location,
                    onTheaterClick
                )
            }
            // This filter is the exact complement of the first, so each theater appears once; for
            // example, [standard, e-ticket] renders e-ticket first, then standard.
            val theaters =
                state.theaters.filter { it.ticketType != PTicketType.E_TICKET && it.ticketType != PTicketType.SELECT_SEATING }
            // No keys are given, and the content type is null for every row because
            // NullItemKeyLambda ignores the theater.
            scope.items(
                theaters.size, null, { NullItemKeyLambda(theaters[it]) }) { index ->
                TheaterItem(
                    Modifier.fillMaxWidth(1f),
                    theaters[index],
                    state.location,
                    onTheaterClick
                )
            }
        }
    }

}
