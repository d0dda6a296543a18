package app.home

import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.flow.combine

suspend fun observeCustomSplashTimeSetup(viewModel: MainViewModel) {
    val visibilityTimeFlow = viewModel.ticketRepository.execute()
    val skipButtonTimeFlow = viewModel.planRepository.execute()
    // Emits nothing until both flows emit, then re-emits whenever either changes.
    combine(
        visibilityTimeFlow,
        skipButtonTimeFlow,
        ::Pair
    ).collect(CustomSplashTimeCollector(viewModel))
}
