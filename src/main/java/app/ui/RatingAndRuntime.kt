/*
 * Shows a movie's rating and runtime in one bottom-aligned row. An optional rated label and value
 * come first, then hours and minutes. Each number is followed by its unit label.
 * showRatingAndRuntime only forwards to the content function.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvelin.app.R

@Composable
fun showRatingAndRuntime(modifier: Modifier = Modifier, runtime: Int, rating: String) {
    showRatingAndRuntimeContent(modifier, runtime, rating)
}

@Composable
fun showRatingAndRuntimeContent(modifier: Modifier = Modifier, runtime: Int, rating: String) {
    val typography = MaterialTheme.typography
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // An empty rating drops both the label and the value, so the row starts with the runtime.
        if (rating.isNotEmpty()) {
            Text(
                stringResource(R.string.movie_details_rated),
                modifier = Modifier.padding(end = 4.dp),
                style = typography.body1
            )
            Text(
                rating,
                modifier = Modifier.padding(end = 8.dp),
                style = typography.subtitle1,
            )
        }
        // Integer division: 135 gives 2. A runtime under 60 gives 0, so the hours part is skipped.
        val hours = (runtime / 60)
        if (hours != 0) {
            Text(
                hours.toString(),
                modifier = Modifier.padding(end = 2.dp),
                style = typography.subtitle1
            )
            Text(
                stringResource(R.string.movies_screen_hours_duration),
                modifier = Modifier.padding(end = 2.dp),
                style = typography.body1
            )
        }
        // For a positive runtime, mod keeps minutes in 0..59. 135 gives 15, and 120 gives 0, so an
        // exact hour shows no minutes. A runtime of 0 shows neither part. With -75 the division
        // truncates to -1 while mod gives 45.
        val mins = runtime.mod(60)
        if (mins != 0) {
            Text(
                mins.toString(),
                modifier = Modifier.padding(end = 2.dp),
                style = typography.subtitle1
            )
            // No end padding here, since this text is always last in the row when shown.
            Text(
                stringResource(R.string.movies_screen_minutes_duration),
                style = typography.body1
            )
        }
    }
}
