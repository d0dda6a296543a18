/*
 * Renders a movie details card: a header with a cropped landscape image, a gradient, the title,
 * the rating and the runtime, followed by the screenings for one theater, each with a horizontally
 * scrolling row of showtimes. MovieDetailsScreen wraps MovieScreeningsContent, which splits the
 * Triple into movie (first), screenings (second) and theater info (third) and passes each part
 * down. Clicks travel back up through callbacks. Tapping the image reports the movie, and tapping
 * a showtime reports the theater info, screening and showtime together with the movie.
 */
package app.moviedetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ThemeColors
import coil.compose.AsyncImage
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PMovieDetails
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheaterInfo

/**
 * Adds only a Box around the content. The caller's modifier sizes that Box, while the content
 * receives a fresh fillMaxWidth modifier.
 */
@Composable
fun MovieDetailsScreen(
    modifier: Modifier = Modifier,
    data: Triple<PMovieDetails, List<PScreening>?, PTheaterInfo?>,
    onScreeningSelected: (Triple<PTheaterInfo?, PScreening, PShowTime>, PMovieDetails) -> Unit,
    onMovieSelect: (PMovieDetails) -> Unit,
    showUnavailable: Boolean,
) {
    Box(modifier = modifier) {
        MovieScreeningsContent(
            modifier = Modifier.fillMaxWidth(),
            data = data,
            onShowTimeSelected = onScreeningSelected,
            onMovieSelect = onMovieSelect,
            showUnavailable = showUnavailable,
        )
    }
}

/**
 * The incoming modifier is also reused for the header row, the header, the inner column and each
 * screening row. When called from MovieDetailsScreen, that modifier is just fillMaxWidth.
 */
@Composable
fun MovieScreeningsContent(
    modifier: Modifier = Modifier,
    data: Triple<PMovieDetails, List<PScreening>?, PTheaterInfo?>,
    onShowTimeSelected: (Triple<PTheaterInfo?, PScreening, PShowTime>, PMovieDetails) -> Unit,
    onMovieSelect: (PMovieDetails) -> Unit,
    showUnavailable: Boolean,
) {
    // Padding comes before the border, so the 20dp rounded outline sits inside the horizontal
    // margin. Clip follows the border, so children such as the header image get the same rounded
    // corners.
    Column(
        modifier =
            modifier
                .padding(horizontal = dimensionResource(R.dimen.margin_horizontal))
                .border(1.dp, ThemeColors.Accent, RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp)),
    ) {
        Row(modifier = modifier) {
            MovieDetailsHeader(
                modifier = modifier,
                movie = data.first,
                onMovieSelect = onMovieSelect,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Column(modifier = modifier.fillMaxWidth()) {
            // A null or empty screenings list renders nothing below the spacer, leaving only the
            // header.
            data.second?.forEach { screening ->
                // Show screening if it's enabled, if we want to show unavailable ones or if the theater has e-tickets
                val shouldShow =
                    screening.enabled ||
                        showUnavailable ||
                        data.third?.eTicket == true

                // Example: a disabled screening with showUnavailable false and eTicket null or
                // false is skipped, but the same screening is shown when the theater's eTicket is
                // true.
                if (shouldShow) {
                    // Every shown screening, including the first, starts with a divider, which
                    // also separates the first one from the header.
                    Divider(
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = ThemeColors.Accent,
                        thickness = 1.dp,
                    )

                    // For qualifiers ["3D", "IMAX"] the text reads "3D • IMAX". An empty list
                    // skips both the text and its bottom padding.
                    if (screening.qualifiers.isNotEmpty()) {
                        Text(
                            text = screening.qualifiers.joinToString(" • "),
                            modifier =
                                Modifier
                                    .padding(bottom = 16.dp)
                                    .padding(horizontal = 16.dp),
                            style = AppTypography.getButtonStyle(MaterialTheme.typography),
                        )
                    }

                    // The lambda adds the theater info and movie from data, so ScreeningRow only
                    // reports the screening and time. Theater info may be null and is forwarded
                    // unchanged.
                    ScreeningRow(
                        modifier = modifier.padding(bottom = 8.dp),
                        screening = screening,
                        eTicket = data.third?.eTicket,
                        onShowTimeClick = { s, time ->
                            onShowTimeSelected(Triple(data.third, s, time), data.first)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Children of the Box are stacked in order, so the gradient, title and info row are drawn on top
 * of the image. The image fills the width at a 16:9 ratio.
 */
@Composable
fun MovieDetailsHeader(
    modifier: Modifier = Modifier,
    movie: PMovieDetails,
    onMovieSelect: (PMovieDetails) -> Unit,
) {
    Box(modifier = modifier) {
        // The image is decorative, so it has no content description. If loading fails, the empty
        // poster drawable is shown instead.
        AsyncImage(
            model = movie.movieInfo.landscapeImageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clickable {
                        onMovieSelect(movie)
                    },
            error = painterResource(R.drawable.ic_poster_empty),
            contentScale = ContentScale.Crop,
        )

        // Gradient over the poster so the title stays readable
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .aspectRatio(16f / 9f)
                    .background(
                        brush =
                            Brush.verticalGradient(
                                colorStops =
                                    *arrayOf(
                                        0.0f to ThemeColors.Brand.copy(alpha = 0.0f),
                                        1.0f to ThemeColors.Brand.copy(alpha = 1.0f),
                                    ),
                            ),
                    )
                    .align(Alignment.BottomCenter),
        )

        // A null title shows as an empty string. The title is limited to 70% of the width and sits
        // 20dp above the bottom, while the info row sits 4dp above it.
        Text(
            text = movie.movieInfo.title ?: "",
            modifier =
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 20.dp)
                    .fillMaxWidth(0.7f),
            style = AppTypography.getTitleStyle(null),
        )

        // Each part of this row appears only when its value is present, so the row can be empty.
        Row(
            modifier =
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(vertical = 4.dp)
                    .padding(horizontal = 16.dp)
                    .wrapContentSize(),
        ) {
            // Rating - only if ratings exist
            if (!movie.movieInfo.ratings.isNullOrEmpty()) {
                // Only the first entry of the ratings list is displayed, after the label.
                Text(
                    text = stringResource(R.string.movie_details_rated),
                    modifier =
                        Modifier
                            .padding(end = 4.dp),
                    style = AppTypography.getCaptionStyle(null),
                )
                Text(
                    text = movie.movieInfo.ratings.first(),
                    modifier =
                        Modifier
                            .padding(end = 8.dp),
                    style = AppTypography.getBodyStyle(null),
                )
            }
            // For runTime 135 this shows "2" with the hours label and then "15" with the minutes
            // label. For 120 only the hours part appears, for 45 only the minutes, and for 0
            // neither.
            if (movie.movieInfo.runTime / 60 != 0) {
                Text(
                    text = (movie.movieInfo.runTime / 60).toString(),
                    modifier =
                        Modifier
                            .padding(end = 2.dp),
                    style = AppTypography.getBodyStyle(null),
                )
                Text(
                    text = stringResource(R.string.movies_screen_hours_duration),
                    modifier =
                        Modifier
                            .padding(end = 2.dp),
                    style = AppTypography.getCaptionStyle(null),
                )
            }
            // mod takes the sign of the divisor 60, so the minutes value is never negative, unlike
            // the % operator.
            if (movie.movieInfo.runTime.mod(60) != 0) {
                Text(
                    text = movie.movieInfo.runTime.mod(60).toString(),
                    modifier =
                        Modifier
                            .padding(end = 2.dp),
                    style = AppTypography.getBodyStyle(null),
                )
                Text(
                    text = stringResource(R.string.movies_screen_minutes_duration),
                    style = AppTypography.getCaptionStyle(null),
                )
            }
        }
    }
}

/**
 * The scroll state is remembered at this call site, so each screening's row keeps its horizontal
 * position across recompositions.
 */
@Composable
fun ScreeningRow(
    modifier: Modifier = Modifier,
    screening: PScreening,
    eTicket: Boolean?,
    onShowTimeClick: (PScreening, PShowTime) -> Unit,
) {
    LazyRow(
        modifier = modifier,
        state = rememberLazyListState(),
    ) {
        // Items are created by count. ShowTimeItemContent receives the whole showtime list and
        // returns a function that is invoked with this item scope and the index.
        items(
            screening.showTimes.size,
        ) { index ->
            ShowTimeItemContent(
                screening.showTimes,
                eTicket,
                screening,
                onShowTimeClick,
            )(this, index)
        }
    }
}
