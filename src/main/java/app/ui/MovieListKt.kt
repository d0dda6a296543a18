/*
 * Lays out movie poster tiles in a horizontally unbounded row of two-tile columns that slide in
 * vertically once, alternating from above and below, and then draws a vertical gradient spacer.
 * Each tile is drawn by MovieTitle, which passes the title to TalveLinImage with a rounded,
 * bordered, fixed-aspect modifier.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun MovieList(
    movies: List<String>
) {
    // Number of tiles stacked in each column; also the loop step, so each column starts at an even
    // index.
    val movieRows = 2
    // The state starts hidden with target visible, so every column plays its enter animation on
    // first composition. remember keeps the state, so recompositions do not replay the animation.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }

    // Unbounded wrapContentWidth lets the row measure wider than its parent, so extra columns
    // overflow instead of being squeezed. The 300dp height fits two 150dp tiles.
    Row(
        modifier = Modifier
            .wrapContentWidth(unbounded = true)
            .height(300.dp),
    ) {
        // For example, with 5 movies, i takes the values 0, 2 and 4, which gives three columns.
        for (i in movies.indices step movieRows) {
            // i % 4 == 0 picks columns 0, 4, 8 and so on; those shift 80dp left and enter from
            // 300px above. The other columns shift 20dp left and enter from 300px below.
            val (animOffsetX, enterOffsetValue) = if (i % (movieRows * 2) == 0) { //for alternating left and right
                Pair((-80).dp, -300)
            } else {
                Pair((-20).dp, 300)
            }
            AnimatedVisibility(
                visibleState = visibleState,
                enter = slideInVertically(
                    initialOffsetY = { enterOffsetValue },
                    animationSpec = tween(durationMillis = 1000, easing = LinearOutSlowInEasing)
                ),
                exit = slideOutVertically()
            ) {
                Column(Modifier.fillMaxSize(1f).offset(x = animOffsetX)) {
                    MovieTitle(movies[i])
                    // This reduces to i + 1 < size. With 5 movies, the column at i = 4 fails it
                    // and shows only movies[4].
                    if(i + movieRows - 1 < movies.size) { //avoid OutOfBounds
                        MovieTitle(movies[i+1])
                    }
                }
            }
        }
    }

    //fade the movie list by adding a Spacer on top of it
    Spacer(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .height(300.dp)
            .background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0f to ThemeColors.Background.copy(alpha = 1f),
                        1f to Color.Black.copy(alpha = 0f)
                    )
                )
            )
    )
}

/**
 * The 150dp height plus the 0.69 aspect ratio fixes the width. Because padding comes before clip
 * and border, the rounded corners and the gray outline sit inside the 4dp gap.
 */
@Composable
private fun MovieTitle(
    title: String
) {
    TalveLinImage(
        Modifier.height(150.dp).padding(4.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(BorderStroke(1.dp, ThemeColors.Gray800), RoundedCornerShape(8.dp))
            .aspectRatio(0.69f),
        title,
        null
    )
}
