/*
 * Drives CancelSubscriptionViewModel over the DataGraph's user repository through one
 * cancellation. It signs the seeded user in, builds the view model, waits for the
 * cancel-subscription data state with at least one poll option, then selects the first option and
 * sends the cancel action. It then waits until the state reports the subscription cancelled.
 * Results arrive on the main looper, so awaitState drains it between checks. The view model's
 * scope is cancelled in finally, and the graph is stopped after each test.
 */
package com.talvelin.app.presentation.screens.account

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.subscription.CreditCardUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserHolder
import app.subscription.UserRepositoryDispatcher
import app.subscription.UserWrapper
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionEvent
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionState
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewModel
import com.talvelin.data.DataGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CancelSubscriptionViewModelTest {
    private val graph = DataGraph()

    @After
    fun stop() = graph.stop()

    // The view model resumes on the main looper, which Robolectric runs only when idled.
    private fun awaitState(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // The condition is polled every 20 ms with a 10 s limit; once the deadline passes with the
        // condition still false, check throws IllegalStateException "timed out" instead of hanging
        // the run.
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun answeringThePollCancelsTheSubscription() {
        // Sign-in runs to completion before the view model is built, so the view model's first
        // loads already see a signed-in user.
        runBlocking { graph.userRepository.signInUser("test@example.com", "Password1!") }
        val users = graph.userRepository
        // built as the app's DI builds it (case 4)
        val model = CancelSubscriptionViewModel(
            UserWrapper(users, 0),
            ErrorReporter(UserFlowUseCase(users, 0), Dispatchers.IO),
            UserRepositoryDispatcher(users, 1),
            UserHolder(users, 0),
            CreditCardUseCase(users, 1),
            users,
        )
        try {
            // Both parts matter: the data state alone may come before the poll options, and
            // first() below needs a non-empty optionsChoices.
            awaitState {
                model.state.value.state == CancelSubscriptionState.CancelSubscriptionData.INSTANCE &&
                    model.state.value.optionsChoices.isNotEmpty()
            }
            assertEquals(false, model.state.value.actualSubscriptionIsCanceled)

            // The selection is a one-element set, the first offered option; the wait above
            // guarantees first() cannot throw.
            model.updateState { copy(selectedOptions = setOf(optionsChoices.first())) }
            model.sendAction(CancelSubscriptionEvent.CancelSubscriptionAction.INSTANCE)

            awaitState { model.state.value.actualSubscriptionIsCanceled }
            // an active plan runs to the end of its period
            assertEquals(false, model.state.value.immediateCancel)
            assertTrue(model.state.value.showSuccessDialogCancel)
        } finally {
            // This stops the view model's coroutines even when an assertion above fails, before
            // graph.stop runs in @After.
            model.viewModelScope.cancel()
        }
    }
}
