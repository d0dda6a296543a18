/*
 * Renders one movie poster per list index: the movie is read from the list by index, a modifier
 * chain with shape, padding and click handling is built around it, and the image is drawn from the
 * movie's URL.
 */
package app.movies.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.models.PMovie
import com.talvelin.app.presentation.screens.movies.MovieClick
import app.ui.TalveLinImage
import app.theme.ThemeColors

// Item content for the movies row: a bordered, clickable poster image for each movie.
class MovieItemContent(
    private val movies: List<PMovie>,
    private val onMovieClick: (PMovie) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the list's bounds, or the lookup throws.
        val movie = movies[index]
        val imageUrl = movie.imageUrl
        val imageModifier = androidx.compose.foundation.layout.b_2.a(Modifier, 0.69f)
        val imageShape = z0.i_2.a(8)
        // MovieClick is given both the callback and this movie, so each poster's tap is tied to
        // its own movie.
        TalveLinImage(
            androidx.compose.foundation.c_2.c(
                kf.a_2.h(
                    j1.n0_2.e(imageModifier, c10.r_2.g(0, z1.y_2.i), imageShape)
                        .clickable(onClick = MovieClick(onMovieClick, movie)),
                    z0.i_2.a(10)
                ),
                ThemeColors.F200
            ),
            imageUrl,
            null,
            contentScale = androidx.compose.ui.layout.f_2.a_2.a
        )
    }
}
