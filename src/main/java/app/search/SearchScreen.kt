/*
 * Composable that keeps the query text in rememberSaveable, so it survives configuration changes,
 * and reads results from the view model. Every keystroke stores the new text and passes it
 * untrimmed to search. A null list shows neither the message nor any rows. An empty list shows the
 * no-movies message built from the trimmed query. Otherwise each movie becomes a row with a
 * cropped poster and its title, and tapping the row hands the movie id to onMovieClick.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.SearchField
import app.ui.TalveLinImage
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.search.SearchViewModel

/**
 * The search destination: a query field and the stored movies whose title holds the query, each
 * opening its movie detail; a query nothing matches shows a word saying so.
 */
@Composable
fun SearchScreen(
    model: SearchViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues(),
    onMovieClick: (String) -> Unit = {},
) {
    var query by rememberSaveable { mutableStateOf("") }
    val results by model.results
    Column(modifier = Modifier.fillMaxSize().padding(innerPadding).padding(16.dp)) {
        SearchField(
            modifier = Modifier.fillMaxWidth(),
            value = query,
            placeholder = stringResource(R.string.search_hint),
            onQueryChanged = { query = it; model.search(it) }
        )
        // This test is false for null, so only a non-null empty list shows the message. For the
        // query "  cat " with no match, the string resource gets "cat" as its argument.
        if (results?.isEmpty() == true) {
            Text(
                text = stringResource(R.string.search_no_movies, query.trim()),
                modifier = Modifier.padding(top = 24.dp),
                style = MaterialTheme.typography.subtitle1,
            )
        }
        LazyColumn(modifier = Modifier.padding(top = 8.dp)) {
            // orEmpty turns null into an empty list, so the LazyColumn is built either way and
            // just has no items.
            items(results.orEmpty()) { movie ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onMovieClick(movie.id) }.padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TalveLinImage(
                        modifier = Modifier.width(48.dp).height(70.dp),
                        imageUrl = movie.imageUrl,
                        contentScale = ContentScale.Crop,
                    )
                    Text(text = movie.title, modifier = Modifier.padding(start = 12.dp), style = MaterialTheme.typography.h6)
                }
            }
        }
    }
}
