/*
 * Receives content card click actions from a flow and writes each action's URI into the view
 * model's deep link state, which the notification center screen observes and then clears.
 */
package app.notificationcenter.screen

import app.barcode.BrazeControllerService
import com.talvelin.app.presentation.screens.notificationcenter.NotificationCenterViewModel
import kotlinx.coroutines.flow.FlowCollector

class ContentCardsCollector(
    private val model: NotificationCenterViewModel
) : FlowCollector<BrazeControllerService.ContentCardClickAction> {
    override suspend fun emit(value: BrazeControllerService.ContentCardClickAction) {
        model.deepLinkUri.value = value.uri
    }
}
