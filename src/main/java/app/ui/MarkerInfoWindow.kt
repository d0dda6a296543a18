package app.ui

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng
import components.InfoWindowMarker
import components.MarkerLocationState
import mapmodel.MarkerIcon
import shapes.roundedShape
import surfaces.ElevatedSurface

@Composable
fun MarkerInfoWindow(
    markerLocation: LatLng,
    userLocation: LatLng? = null,
    title: String,
    address: String,
    icon: MarkerIcon? = null,
    onInfoWindowClick: () -> Unit
) {
    // The marker sits at markerLocation. userLocation, which may be null, reaches only the window
    // content.
    InfoWindowMarker(
        state = MarkerLocationState(markerLocation),
        icon = icon,
        title = title,
        onInfoWindowClick = { onInfoWindowClick() },
        content = {
            ElevatedSurface(
                shape = roundedShape(8),
                elevation = 2,
                content = {
                    MarkerInfoWindow2(
                        title, userLocation,
                        markerLocation,
                        address
                    )
                })
        }
    )
}
