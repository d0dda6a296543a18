/*
 * Clears stale click actions, then collects new ones into ContentCardsCollector, suspending for as
 * long as collection runs.
 */
package app.notificationcenter.screen

import com.talvelin.app.presentation.screens.notificationcenter.NotificationCenterViewModel

class ContentCardsObserver(private val viewModel: NotificationCenterViewModel) {

    suspend fun observe() {
        // Without this reset, an earlier click held in the replay cache would be delivered again
        // and reopen an old deep link.
        viewModel.brazeController.actionChannel.resetReplayCache()

        viewModel.brazeController.actionChannel.collect(
            ContentCardsCollector(viewModel)
        )
    }
}
