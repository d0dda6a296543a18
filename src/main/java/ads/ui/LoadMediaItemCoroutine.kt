/*
 * Turns each value from an integer settings flow into a media item for the ad screen's UI state.
 * Calling the instance picks a repository flow and collects it with a collector. The collector
 * reads the ad's source and type from the view model's saved state and writes the built item into
 * uiState.
 */
package ads.ui

import com.talvelin.app.presentation.models.PMediaItem
import com.talvelin.app.presentation.screens.ads.MediaAdViewModel
import com.talvelin.domain.model.ads.AdType
import kotlinx.coroutines.flow.FlowCollector

class LoadMediaItemCoroutine(
    private val model: MediaAdViewModel
) {

    class MediaItemCollector(
        private val model: MediaAdViewModel
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val duration = value
            // Both saved-state keys must be set; a missing one throws at the non-null assertion.
            val source: String = model.savedStateHandle["source"]!!
            val adType = AdType.valueOf(model.savedStateHandle.get<String>("adType")!!)
            // The emitted value is used as display seconds for BANNER and GIF only; VIDEO ignores
            // it and any other type throws.
            val mediaItem = when (adType) {
                AdType.VIDEO -> PMediaItem.Video(sourceUrl = source)
                AdType.BANNER -> PMediaItem.Image(sourceUrl = source, displayTimeInSecs = duration)
                AdType.GIF -> PMediaItem.Gif(sourceUrl = source, displayTimeInSecs = duration)
                else -> throw RuntimeException()
            }
            model.uiState.value = model.uiState.value.copy(mediaItem = mediaItem)
        }
    }

    suspend operator fun invoke() {
        // The use case kind picks which repository flow is collected
        when (model.useCases.kind) {
            0 ->
                model.useCases.settingsPropertiesRepository.getIntegerSettingA()
                    .collect(MediaItemCollector(model))
            else ->
                model.useCases.settingsPropertiesRepository.getIntegerSettingT()
                    .collect(MediaItemCollector(model))

        }

    }
}
