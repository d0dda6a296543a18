/*
 * Places a map marker at markerLocation and replaces its default info window with a rounded,
 * elevated surface whose body comes from MarkerInfoWindow2, forwarding clicks on that window to
 * the caller.
 */
package app.ui

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface as ElevatedSurface
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.BitmapDescriptor as MarkerIcon
import com.google.maps.android.compose.MarkerInfoWindow as InfoWindowMarker
import com.google.maps.android.compose.MarkerState as MarkerLocationState

@Composable
fun MarkerInfoWindow(
    markerLocation: LatLng,
    userLocation: LatLng? = null,
    title: String,
    address: String,
    icon: MarkerIcon? = null,
    onInfoWindowClick: () -> Unit
) {
    // MarkerInfoWindow2 receives title, user location, marker location and address in that order,
    // which is not this function's parameter order; the value it returns is invoked to draw the
    // body.
    InfoWindowMarker(
        state = MarkerLocationState(markerLocation),
        icon = icon,
        title = title,
        onInfoWindowClick = { onInfoWindowClick() },
        content = {
            ElevatedSurface(
                shape = RoundedCornerShape(8.dp),
                elevation = 2.dp,
                content = {
                    MarkerInfoWindow2(
                        title, userLocation,
                        markerLocation,
                        address
                    )()
                })
        }
    )
}
