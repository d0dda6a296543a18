package app.movies.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.screens.movies.TheaterClick
import com.talvelin.domain.model.location.LocationInfo
import app.ui.showTicketCard
import app.utils.GeoUtils

// Item content for the theaters list: a clickable ticket card with the theater's name and its distance from the given location.
class TheaterItemContent(
    private val theaters: List<PTheater>,
    private val onTheaterClick: (String) -> Unit,
    private val location: LocationInfo
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val theater = theaters[index]
        // Keyed on the callback and theater, so the same handler instance survives recompositions
        // and is rebuilt only when either key changes.
        val theaterClickHandler = remember(onTheaterClick, theater) {
            TheaterClick(onTheaterClick, theater)
        }
        val clickableModifier = Modifier.clickable(onClick = theaterClickHandler)
        // toInt truncates toward zero, so 2.9 becomes 2. The card shows miles.
        val distance = GeoUtils.distanceBetween(theater.lat, theater.lon, location.latitude, location.longitude).toInt()
        showTicketCard(clickableModifier, distance, theater.name)
    }
}
