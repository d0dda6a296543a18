package com.talvelin.app.presentation.screens.subscription

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.onboarding.selectsubscription.SelectSubscriptionScreen
import app.theme.ThemeContent
import backend.BackendStandIn
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionScreen
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewModel
import com.talvelin.app.presentation.screens.account.referafriend.ReferAFriendScreen
import com.talvelin.app.presentation.screens.account.referafriend.ReferAFriendViewModel
import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionScreen
import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionScreensTest {
    /**
     * Creates a fresh Compose host for each test.
     */
    @get:Rule
    val compose = createComposeRule()
    private val graph = ScreenTestGraph()

    @After
    fun stop() = graph.stop()

    @Test
    fun cancellingAfterTheExitPollIsPendingAtTheStandInAndRevokeUndoesIt() {
        // The cancel model is built at once, so its screen can load when it is first shown.
        val cancel = graph.viewModel<CancelSubscriptionViewModel>()
        // The lazy delegate delays building the current-subscription model until the else branch
        // first reads it, which happens only after onBack.
        val current by lazy { graph.viewModel<CurrentSubscriptionViewModel>() }
        // Compose state, so setting it in onBack recomposes and swaps the cancel screen for the
        // current-subscription screen.
        var cancelled by mutableStateOf(false)
        compose.setContent {
            ThemeContent {
                // the current subscription is loaded afresh from the stand-in once the cancel is done
                if (!cancelled) CancelSubscriptionScreen(model = cancel, onError = {}, onBack = { cancelled = true })
                else CurrentSubscriptionScreen(
                    model = current, onChangePlan = {},
                    onAcceptCancelPromo = {}, onError = {}, onExitPoll = {}, onGoBack = {},
                )
            }
        }
        // Waits until the exit poll's options are shown, then ticks the first unchecked one.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Unchecked").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("Unchecked")[0].performClick()
        compose.onNodeWithText("Submit").performClick()
        // Confirms the cancellation submitted with the poll answer.
        compose.onNodeWithText("Confirm").performClick()
        compose.awaitText("Subscription cancelled")
        // Only onBack sets cancelled, so dismissing this dialog is expected to lead there and show
        // the current subscription.
        compose.onNodeWithText("OK").performClick()

        compose.awaitText("Keep my subscription")
        compose.onNodeWithText("Keep my subscription").performClick()
        compose.onNodeWithText("Confirm").performClick()
        compose.awaitText("Cancellation removed")
        compose.onNodeWithText("OK").performClick()
        compose.awaitText("Cancel subscription")
    }

    @Test
    fun aKnownPromoCodeIsAppliedAndAnUnknownOneShowsTheError() {
        val model = graph.viewModel<CurrentSubscriptionViewModel>()
        compose.setContent {
            ThemeContent {
                CurrentSubscriptionScreen(
                    model = model, onChangePlan = {},
                    onAcceptCancelPromo = {}, onError = {}, onExitPoll = {}, onGoBack = {},
                )
            }
        }
        // Seeing Add shows the subscription has loaded and the promo field is present.
        compose.awaitText("Add")
        compose.onNode(hasSetTextAction()).performTextInput("NOSUCHCODE")
        compose.onNodeWithText("Add").performClick()
        compose.awaitText("Error")
        // Dismisses the error so the field can be used again.
        compose.onNodeWithText("OK").performClick()

        // Replacement, not input, so the field holds only the new code and not the old one with
        // the new one appended.
        compose.onNode(hasSetTextAction()).performTextReplacement("GIFT25")
        compose.onNodeWithText("Add").performClick()
        compose.awaitText("Promo code applied")
    }

    @Test
    fun thePlanChoiceShowsThePlansInWholeDollarsAndAddPaymentMethod() {
        val model = graph.viewModel<SelectSubscriptionViewModel>()
        compose.setContent {
            ThemeContent {
                SelectSubscriptionScreen(
                    model = model, onSubscribed = {}, onSubscribedTheaterFlow = {}, onSubscribedMovieFlow = {}, onError = {},
                )
            }
        }
        compose.awaitText("Basic")
        // the promo row no longer takes the whole screen
        compose.onNodeWithText("Basic").assertIsDisplayed()
        // onNodeWithText matches the whole text by default, so this passes only if the price shows
        // as 20 with no cents.
        compose.onNodeWithText("20").assertIsDisplayed()
        compose.onNodeWithText("Add payment method").assertIsDisplayed()
    }

    @Test
    fun referAFriendSendsTheInvites() {
        // The arguments are given percent-encoded, as a navigation route would carry them. The
        // balance is 0.
        val model = graph.viewModel<ReferAFriendViewModel>("status" to "%22ACTIVE%22", "balance" to "0")
        compose.setContent { ThemeContent { ReferAFriendScreen(model = model, onBack = {}) } }
        compose.onNode(hasSetTextAction()).performTextInput("friend@example.com")
        // Adds the typed address to the invite list, which the next line checks.
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("friend@example.com").assertExists()
        compose.onNodeWithText("Send invites").performClick()
        compose.awaitText("Your invites were sent.")
    }

    @Test
    fun tryAgainOnTheLoadErrorReloadsTheSubscriptionInsteadOfOpeningThePlanChange() {
        val model = graph.viewModel<CurrentSubscriptionViewModel>()
        // A plain var is enough here, because it is read only after waitForIdle has run the click.
        var changedPlan = false
        // the stand-in forgets its sessions, so the first load is answered with 401
        BackendStandIn.reset()
        compose.setContent {
            ThemeContent {
                CurrentSubscriptionScreen(
                    model = model, onChangePlan = { changedPlan = true },
                    onAcceptCancelPromo = {}, onError = {}, onExitPoll = {}, onGoBack = {},
                )
            }
        }
        // The failed load leaves the empty state with its retry.
        compose.awaitText("Nothing here yet")
        runBlocking { graph.users.signInUser("test@example.com", "Password1!") }
        compose.onNodeWithText("Try again").performClick()
        compose.waitForIdle()
        // Try again must not call onChangePlan.
        assertFalse(changedPlan)
        // The retried load succeeded and the subscription is shown.
        compose.awaitText("Cancel subscription")
    }

    @Test
    fun referMoreAfterTheInvitesKeepsTheEmptiedFormAndGoBackLeaves() {
        // Set by onBack, so the test can tell whether Refer more or Go back left the screen.
        var back = false
        val model = graph.viewModel<ReferAFriendViewModel>("status" to "%22ACTIVE%22", "balance" to "0")
        compose.setContent { ThemeContent { ReferAFriendScreen(model = model, onBack = { back = true }) } }
        // One full invite round: type an address, add it, send it, and wait for the success text.
        fun inviteAFriend() {
            compose.onNode(hasSetTextAction()).performTextInput("friend@example.com")
            compose.onNodeWithText("+").performClick()
            compose.onNodeWithText("Send invites").performClick()
            compose.awaitText("Your invites were sent.")
        }
        inviteAFriend()
        // Refer more must return to an empty form without calling onBack.
        compose.onNodeWithText("Refer more").performClick()
        compose.waitForIdle()
        assertFalse(back)
        // Both the success message and the earlier address must be gone.
        compose.onNodeWithText("Your invites were sent.").assertDoesNotExist()
        compose.onNodeWithText("friend@example.com").assertDoesNotExist()

        // A second round shows the emptied form still works.
        inviteAFriend()
        // Go back, unlike Refer more, must call onBack.
        compose.onNodeWithText("Go back").performClick()
        compose.waitForIdle()
        assertTrue(back)
    }
}
