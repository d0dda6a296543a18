/*
 * Mounts the credits screen and the TelviRia gift screen in Compose on Robolectric, over view
 * models from ScreenTestGraph, and checks that each purchase hands off to PaymentActivity.
 * awaitPaymentLaunch waits for the started-for-result intent and checks its target class and key
 * extras. Each test then feeds a result back through the shadow activity and waits for the
 * screen's reaction. RESULT_OK must bring up the success text; result code 2 must bring an error
 * snackbar, collected through onError. waitFor steps one frame and drains the main looper on every
 * poll, for at most 10 s.
 */
package com.talvelin.app.presentation.screens.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.credits.CreditsScreen
import app.telviria.TelviRiaScreen
import app.theme.ThemeContent
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel
import com.talvelin.app.presentation.screens.account.telviria.TelviRiaViewModel
import com.talvelin.app.presentation.screens.payment.PaymentActivity
import com.talvelin.app.presentation.screens.subscription.ScreenTestGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val graph = ScreenTestGraph()

    @After
    fun stop() = graph.stop()

    // Frames and the main looper, where the network answers land, are run while waiting.
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // Each poll steps one frame and drains the main looper before testing the condition.
        // Recompositions and answers posted to the main thread are therefore visible to it.
        compose.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun awaitText(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // The payment screen the tested screen asked for, with the keys the stand-in issued.
    private fun awaitPaymentLaunch(): Intent {
        // peekNextStartedActivityForResult leaves the launch in the queue, so the read on the next
        // line returns the same intent the wait saw.
        waitFor { shadowOf(compose.activity).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(compose.activity).peekNextStartedActivityForResult().intent
        assertEquals(PaymentActivity::class.java.name, intent.component?.className)
        // Only the client secret's prefix is checked; the other two keys need only be non-empty. A
        // missing extra makes !! throw NullPointerException.
        assertTrue(intent.getStringExtra("client-secret-key")!!.startsWith("pi_"))
        assertTrue(intent.getStringExtra("publishable-key")!!.isNotEmpty())
        assertTrue(intent.getStringExtra("ephemeral-key")!!.isNotEmpty())
        return intent
    }

    @Test
    fun buyingExtraCreditsLaunchesThePaymentAndItsOkResultShowsTheSuccessDialog() {
        val model = graph.viewModel<CreditsViewModel>()
        val errors = mutableListOf<SnackbarMessage>()
        compose.setContent { ThemeContent { CreditsScreen(model = model, onError = { errors += it }, backOnClick = {}) } }
        // The purchase needs the customer id and at least one additional plan, and first() on the
        // next line would throw on an empty list.
        waitFor { model.stripeCustomerId != null && model.uiState.value.additionalPlans.isNotEmpty() }
        model.onPlanSelected(model.uiState.value.additionalPlans.first())
        model.onBuyCreditsButton()
        // The payment is launched only after this Confirm click, so the launch is awaited from
        // here.
        compose.onNodeWithText("Confirm").performClick()

        val intent = awaitPaymentLaunch()
        assertEquals("cus_test_0001", intent.getStringExtra("customer-id-key"))
        // RESULT_OK with an empty Intent completes the pending result; the screen must answer it
        // with the success text awaited next.
        shadowOf(compose.activity).receiveResult(intent, Activity.RESULT_OK, Intent())
        awaitText("Payment successful")
    }

    @Test
    fun purchasingAGiftLaunchesThePaymentAndAFailedPaymentShowsTheError() {
        val model = graph.viewModel<TelviRiaViewModel>()
        val errors = mutableListOf<SnackbarMessage>()
        compose.setContent { ThemeContent { TelviRiaScreen(model = model, onError = { errors += it }, backOnClick = {}) } }
        // The label includes its trailing space, and onNodeWithText matches whole text by default.
        // Waiting for it also means the options have loaded before the click below.
        awaitText("45 ")
        waitFor { model.email != null }
        compose.onNodeWithText("45 ").performClick()
        // Index 0 takes the first node with a set-text action on screen as the recipient field.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("friend@example.com")
        compose.onNodeWithText("Purchase gift").performClick()
        compose.onNodeWithText("Confirm").performClick()

        val intent = awaitPaymentLaunch()
        assertEquals("cus_test_0001", intent.getStringExtra("customer-id-key"))
        // the result code the payment screen reports for a failed payment
        shadowOf(compose.activity).receiveResult(intent, 2, null)
        // errors collects every SnackbarMessage the screen reports; the wait passes once one of
        // them carries the failed-payment text.
        waitFor { errors.any { it.message == "The payment could not be completed." } }
    }
}
