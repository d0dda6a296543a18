/*
 * Row renderers and content-type functions for the location screen's lazy list. Each object
 * captures the list it was built from and is then called with an index into that list, so every
 * index must lie within it; the content-type classes pass the place at that index to their mapper.
 */
package app.location.current

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.talvelin.app.R
import com.talvelin.app.presentation.models.location.PPlace
import com.talvelin.app.presentation.screens.locations.current.PlaceClickAction
import com.talvelin.app.presentation.screens.locations.current.PlaceSelectAction

/** A recent place's row, marked with the clock icon; a tap passes the place on. */
class PlaceItemClock(
    private val places: List<PPlace>,
    private val onSelect: (PPlace) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Recent rows build a PlaceClickAction and search rows a PlaceSelectAction; both get the
        // same callback and the place at this index.
        PlaceRow(place = places[index], icon = painterResource(R.drawable.ic_time), onClick = PlaceClickAction(onSelect, places[index]))
    }
}

/** A search result's row, marked with the map icon. */
class PlaceItemMap(
    private val places: List<PPlace>,
    private val onSelect: (PPlace) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        PlaceRow(place = places[index], icon = painterResource(R.drawable.ic_map), onClick = PlaceSelectAction(onSelect, places[index]))
    }
}

/** The content type of the recent rows: what mapper gives for the row's place. */
class IndexedItemMapper(private val places: List<PPlace>, private val mapper: (Any?) -> Any?) : (Int) -> Any? {
    /**
     * The mapper receives the place at the index; with NullOnRemove every row maps to null.
     */
    override fun invoke(index: Int): Any? = mapper(places[index])
}

/** The content type of the search rows. */
class IndexedPlaceMapper(private val places: List<PPlace>, private val mapper: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(places[index])
}

/** Every recent row shares the null content type. */
object NullOnRemove : (Any?) -> Any? {
    /**
     * Ignores its argument, so all rows share one content type and the list can reuse one row's
     * composition for another.
     */
    override fun invoke(place: Any?): Any? = null
}

/** Every search row shares the null content type. */
object NullOnSelect : (Any?) -> Any? {
    /**
     * Same as NullOnRemove, kept as a separate object for the search rows.
     */
    override fun invoke(place: Any?): Any? = null
}
