/*
 * Builds the content of a map marker's info window as a callable composable object. Invoking an
 * instance lays out a padded, top-aligned column with three lines: the title on one line with an
 * ellipsis in red, the distance between the marker and the user, and the snippet in gray. The
 * distance comes from GeoUtils.distanceBetween and is formatted through the miles_away string
 * resource.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.google.android.gms.maps.model.LatLng
import com.talvelin.app.R
import app.theme.ThemeColors
import app.utils.GeoUtils

class MarkerInfoWindow2(
    val title: String,
    val markerPosition: LatLng?,
    val userLocation: LatLng,
    val snippet: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val typography = MaterialTheme.typography
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.info_window_marker_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(title,
                color = ThemeColors.ErrorRed,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = typography.h5)
            // A null marker position is measured as latitude 0.0, longitude 0.0. The line then
            // shows the distance from the user to that point, not zero or a blank.
            val distance = GeoUtils.distanceBetween(
                markerPosition?.latitude ?: 0.0,
                markerPosition?.longitude ?: 0.0,
                userLocation.latitude,
                userLocation.longitude)
            // The distance is passed as the format argument of miles_away, so that resource's
            // format decides how it is rounded and labelled.
            Text(stringResource(R.string.miles_away, distance),
                color = ThemeColors.BorderGray,
                style = typography.body1)
            Text(snippet,
                color = ThemeColors.BorderGray,
                style = typography.caption)
        }
    }

}
