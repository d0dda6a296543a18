/*
 * Collects the payment-methods use case's boolean flow and, on each value, rebuilds the pager from
 * the given ad items, prefixing sample preshows only while the value is true.
 */
package app.movies.ui

import com.talvelin.app.presentation.models.home.PHomePagerItem
import com.talvelin.app.presentation.models.home.toPresentation
import com.talvelin.app.presentation.models.preshow.Preshow
import com.talvelin.app.presentation.models.preshow.samples
import com.talvelin.app.presentation.screens.movies.MoviesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadPreshowAdsJob(
    private val viewModel: MoviesViewModel,
    private val pagerItems: List<PHomePagerItem>
) {

    internal suspend fun run() {
        (viewModel.paymentMethodsUseCase.execute() as Flow<Boolean>).collect(PreshowAdsCollector(viewModel, pagerItems))
    }

    private class PreshowAdsCollector(
        private val viewModel: MoviesViewModel,
        private val pagerItems: List<PHomePagerItem>
    ) : FlowCollector<Boolean> {

        override suspend fun emit(hasCC: Boolean) {
            // Example: with three ads, true gives every sample preshow followed by the three ads,
            // false gives just the three ads; each emission replaces the whole pager list.
            val preshows = if (hasCC) {
                Preshow.samples.map { it.toPresentation() }
            } else {
                listOf()
            }
            viewModel.updateState(PreshowAdsUpdate(pagerItems, preshows))
        }
    }
}
