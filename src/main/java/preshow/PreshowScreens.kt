/*
 * Renders the preshow list screen: PreshowListScreen reads the view model's state and passes it to
 * PreshowListContent, which shows a title and a three-column grid with one PreshowCard per
 * preshow. Each card shows the first spot's thumbnail and the preshow's name. Tapping a card
 * passes the first spot's first video URL to the caller's callback.
 */
package preshow

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvelin.app.R
import com.talvelin.app.presentation.models.preshow.Preshow
import com.talvelin.app.presentation.screens.preshow.preshowlist.PreshowListViewModel
import app.ui.TalveLinImage

@Composable
fun PreshowListScreen(
    model: PreshowListViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues(),
    onPreshow: (String) -> Unit,
) {
    // The delegated read yields the current PreshowListUiState each time this composable runs.
    val uiState by model.preshowsState
    PreshowListContent(innerPadding, onPreshow, uiState)
}

@Composable
fun PreshowListContent(
    innerPadding: PaddingValues,
    onPreshow: (String) -> Unit,
    uiState: PreshowListUiState
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(innerPadding)
    ) {
        Text(
            text = stringResource(id = R.string.watch_unlock_movie_credits),
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
        )
        // Fixed(3) keeps three columns at any width, so seven preshows fill rows of 3, 3 and 1.
        LazyVerticalGrid(columns = GridCells.Fixed(3)) {
            // An empty list leaves only the title on screen.
            for (preshow in uiState.preshowsList) {
                item {
                    PreshowCard(onPreshow, preshow)
                }
            }
        }
    }
}

@Composable
fun PreshowCard(onClickPreshow: (String) -> Unit, preshow: Preshow) {
    Card(
        Modifier
            .padding(horizontal = 6.dp)
            .padding(top = 10.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        // Any missing link (no spots, an empty spot list or a null thumbnail) falls back to an
        // empty string, which is then passed as the image URL.
        val videoUrl = preshow.spots?.firstOrNull()?.thumbnailUrl ?: ""
        Column {
            TalveLinImage(
                modifier = Modifier
                    .aspectRatio(0.69f)
                    .border(BorderStroke(0.dp, Color.White), RoundedCornerShape(8.dp))
                    .clickable(onClick = {
                        val url = preshow.spots
                            ?.firstOrNull()
                            ?.videoUrls
                            ?.firstOrNull() ?: ""
                        onClickPreshow(url)
                    }),
                imageUrl = videoUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // The preshow's name under its thumbnail
            Text(
                text = preshow.name.orEmpty(),
                modifier = Modifier.padding(6.dp),
                style = MaterialTheme.typography.caption,
                maxLines = 2,
            )
        }
    }
}
