/*
 * Refreshes subscription and movie data for the detail screen, mixing fire-and-forget launches in
 * viewModelScope with a direct loadSubscription call and a conditional movie reload.
 */
package app.theater

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.movies.details.FetchSubscriptionStatus
import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class RefreshCoroutine(
  private val viewModel: MovieDetailViewModel,
) {
  suspend operator fun invoke() {
    // launch returns at once, so the live subscription fetch runs on Dispatchers.IO alongside the
    // steps below.
    viewModel.viewModelScope.launch(Dispatchers.IO) { LiveSubscriptionFetcher(viewModel).fetchLiveSubscription() }
    viewModel.loadSubscription()
    val state = viewModel.getState()
    if (state.movie == null) {
        viewModel.launchGuarded()
    }
    viewModel.viewModelScope.launch { FetchSubscriptionStatus(viewModel).invoke(this) }
  }
}
