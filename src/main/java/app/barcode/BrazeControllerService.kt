/*
 * Turns Braze content card updates and URI card clicks into cold callbackFlows. The init block
 * collects both on the given dispatcher, sending card lists into contentCardsUpdates and click
 * actions into actionChannel. Both replay their latest value to new collectors. register
 * separately binds Braze to the signed-in user and sets the push token.
 */
package app.barcode

import android.content.Context
import android.net.Uri
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.listeners.IContentCardsActionListener
import com.braze.ui.contentcards.managers.BrazeContentCardsManager
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import user.UserRepository

class BrazeControllerService(
    private val braze: Braze,
    private val userRepository: UserRepository,
    ioDispatcher: CoroutineDispatcher
) {

    private val contentCardsUpdates = MutableSharedFlow<List<Card>>(replay = 1)

    /**
     * The listener is subscribed when collection starts, and the block given to awaitClose removes
     * that same listener instance.
     */
    val contentCards: Flow<List<Card>> = callbackFlow {
        val listener = IEventSubscriber<ContentCardsUpdatedEvent> { trySend(it.allCards) }
        braze.subscribeToContentCardsUpdates(listener)
        awaitClose {
            braze.removeSingleSubscription(listener, ContentCardsUpdatedEvent::class.java)
        }
    }

    // Read by the notification centre, which clears the replayed click before collecting.
    val actionChannel = MutableSharedFlow<ContentCardClickAction>(replay = 1)

    /**
     * The manager holds one listener, so only the latest collection gets clicks, and closing any
     * collection sets the listener to null.
     */
    val clickActions: Flow<ContentCardClickAction> = callbackFlow {
        BrazeContentCardsManager.instance.contentCardsActionListener =
            ContentCardActionListener(
                onAction = { action -> trySend(action) }
            )
        awaitClose { BrazeContentCardsManager.instance.contentCardsActionListener = null }
    }

    private class ContentCardActionListener(
        private val onAction: (ContentCardClickAction) -> Unit
    ) : IContentCardsActionListener {
        override fun onContentCardClicked(context: Context, card: Card, action: IAction?): Boolean {
            // Only URI actions that don't use a web view are forwarded; a web-view URI returns
            // false at once, and other action types go straight to the default handling.
            if (action is UriAction) {
                if (action.useWebView) return false
                onAction(ContentCardClickAction(action.uri))
            }
            // After forwarding, the interface's default result is still returned.
            return super.onContentCardClicked(context, card, action)
        }

        override fun onContentCardDismissed(context: Context, card: Card) {
            super.onContentCardDismissed(context, card)
        }
    }

    /**
     * Two separate launches let each endless collect suspend on its own. Because they start here,
     * the subscriptions begin shortly after construction without any caller collecting.
     */
    init {
        CoroutineScope(ioDispatcher).launch {
            contentCards.collect { contentCardsUpdates.emit(it) }
        }
        CoroutineScope(ioDispatcher).launch {
            clickActions.collect { actionChannel.emit(it) }
        }
    }

    data class ContentCardClickAction(
        val uri: Uri
    )

    /**
     * Only the first session value is read; a null session leaves the Braze user, email and push
     * token unchanged.
     */
    suspend fun register(token : String) {
        val userSession: UserSession? = userRepository.observeUserSession().first()
        userSession?.let {
            braze.changeUser(it.id)
            // If currentUser is null, only the email update is skipped.
            braze.currentUser?.setEmail(it.email)
            braze.registeredPushToken = token
        }

    }

}
