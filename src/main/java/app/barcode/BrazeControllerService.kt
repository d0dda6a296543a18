package app.barcode

import app.ui.util.w1_2
import android.content.Context
import android.net.Uri
import app.subscription.UserFlowUseCase
import b00.x_2
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.listeners.IContentCardsActionListener
import com.braze.ui.contentcards.managers.BrazeContentCardsManager
import com.talvelin.domain.model.UserSession
import n00.a0_2
import n00.f0_2
import p00.o_2

class BrazeControllerService(
    private val braze: Braze,
    private val userRepository: UserFlowUseCase,
    ioDispatcher: a0_2
) {

    private val contentCardsUpdates = w1_2.c<List<Card>>(replay = 1)

    /**
     * The listener is subscribed when collection starts, and the block given to o_2.a removes that
     * same listener instance.
     */
    val contentCards: q00.g_2<List<Card>> = x_2.l {
        val listener = IEventSubscriber<ContentCardsUpdatedEvent> { k(it.allCards) }
        braze.subscribeToContentCardsUpdates(listener)
        o_2.a(this) {
            braze.removeSingleSubscription(listener, ContentCardsUpdatedEvent::class.java)
        }
    }

    private val actionChannel = w1_2.c<ContentCardClickAction>(replay = 1)

    val clickActions: q00.g_2<ContentCardClickAction> = x_2.l {
        // The shared manager holds a single listener, so this replaces any listener set elsewhere.
        // The cleanup sets it to null rather than restoring the earlier one.
        BrazeContentCardsManager.getInstance().setContentCardsActionListener(
            ContentCardActionListener(
                onAction = { action -> k(action) }
            )
        )
        o_2.a(this) { BrazeContentCardsManager.getInstance().setContentCardsActionListener(null) }
    }

    private class ContentCardActionListener(
        private val onAction: (ContentCardClickAction) -> Unit
    ) : IContentCardsActionListener {
        override fun onContentCardClicked(context: Context, card: Card, action: IAction?): Boolean {
            if (action is UriAction) {
                // URI actions meant for a web view are not forwarded and return false.
                if (action.useWebView) return false
                onAction(ContentCardClickAction(action.uri))
            }
            // Forwarded URI actions and all other actions return the interface's default result.
            return super.onContentCardClicked(context, card, action)
        }

        override fun onContentCardDismissed(context: Context, card: Card) {
            super.onContentCardDismissed(context, card)
        }
    }

    /**
     * This block must stay below contentCards and clickActions. Initializers run in declaration
     * order, so placing it earlier would collect flows that are not yet set.
     */
    init {
        a3.e_2.q(f0_2.a(ioDispatcher)) {
            contentCards.collect { contentCardsUpdates.emit(it) }
        }
        a3.e_2.q(f0_2.a(ioDispatcher)) {
            clickActions.collect { actionChannel.emit(it) }
        }
    }

    data class ContentCardClickAction(
        val uri: Uri
    )

    suspend fun register(token : String) {
        /**
         * Only the current session is read. A null session skips all registration, including the
         * push token.
         */
        val userSession = x_2.C(userRepository.getUserFlow()) as UserSession?
        userSession?.let {
            // The user is changed first so the email is set on this user's profile.
            braze.changeUser(it.id)
            braze.currentUser?.setEmail(it.email)
            braze.setRegisteredPushToken(token)
        }

    }

}
