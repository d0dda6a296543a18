package state

import app.base.ScreenState
import com.talvelin.domain.model.Subscription

/**
 * A class representing an action to set the state of a subscription.
 *
 * @property subscription The subscription object.
 */
class SetSubscriptionStateAction(private val subscription: Subscription?) :
    (LoggedViewState) -> LoggedViewState {
    /**
     * Invoke method to set the state of a subscription.
     *
     * @param p The logged view state.
     * @return The updated logged view state.
     */
    override fun invoke(p: LoggedViewState) =
        p.copy(
            state = ScreenState.CONTENT,
            showSubscribe = subscription?.showSubscribe() ?: true
        )
}
