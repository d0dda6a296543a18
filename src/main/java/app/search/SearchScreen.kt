package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.SearchField
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.search.SearchViewModel

/**
 * The search destination: a query field. Its view model holds no state, so the query lives here.
 */
@Composable
fun SearchScreen(
    model: SearchViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues(),
) {
    var query by rememberSaveable { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxSize().padding(innerPadding).padding(16.dp)) {
        SearchField(
            modifier = Modifier.fillMaxWidth(),
            value = query,
            placeholder = stringResource(R.string.search_hint),
            onQueryChanged = { query = it }
        )
    }
}
