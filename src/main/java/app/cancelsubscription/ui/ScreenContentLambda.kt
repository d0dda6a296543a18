/*
 * Renders the cancel-subscription content with a default view state, and every callback it passes
 * ignores its event, so the screen shows but never reacts.
 */
package app.cancelsubscription.ui

import androidx.compose.runtime.Composable
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionContent
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewState

object ScreenContentLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each handler is a singleton object, so every recomposition passes the same instances.
        CancelSubscriptionContent(
            androidx.compose.foundation.layout.e_2.a(0.0f, 3),
            viewState = CancelSubscriptionViewState(),
            onCancelSubscription = EmptyActionLambda,
            onReasonChange = ReasonChangeHandler,
            onFeedbackChange = FeedbackChangeHandler,
            onSelectSurvey = SurveyChangeHandler
        )
    }
}
