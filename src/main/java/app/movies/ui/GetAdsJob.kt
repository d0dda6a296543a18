/*
 * Fetches ads once and passes them, as pager items, to a separately launched preshow job; a failed
 * fetch empties the pager.
 */
package app.movies.ui

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.models.home.toPresentation
import com.talvelin.app.presentation.screens.movies.MoviesViewModel
import kotlinx.coroutines.launch

internal class GetAdsJob(
    private val viewModel: MoviesViewModel
) {
    
    internal suspend fun run() {
        runCatching { viewModel.promoRepository.getAds() }.onSuccess { ads ->
            val pagerItems = ads.map { it.toPresentation() }
            // Launching in viewModelScope lets run return while the preshow job keeps collecting.
            viewModel.viewModelScope.launch { LoadPreshowAdsJob(viewModel, pagerItems).run() }
        }.onFailure {
            viewModel.updateState { copy(pagerItems = listOf()) }
        }
    }

}
