/*
 * Keeps the splash visibility time and the skip-button delay in state by combining two settings
 * flows.
 */
package app.home

import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

suspend fun observeCustomSplashTimeSetup(viewModel: MainViewModel) {
    @Suppress("UNCHECKED_CAST")
    val visibilityTimeFlow = viewModel.settings.execute() as Flow<Int>
    val skipButtonTimeFlow = viewModel.settingsPropertiesHolder.settingsPropertiesRepository.getIntegerSettingD()
    // combine waits until both flows have emitted, then re-emits the latest pair whenever either
    // flow changes; collect suspends while the flows run.
    combine(
        visibilityTimeFlow,
        skipButtonTimeFlow,
        ::Pair
    ).collect(CustomSplashTimeCollector(viewModel))
}
