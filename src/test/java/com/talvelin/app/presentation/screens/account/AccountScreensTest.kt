/*
 * Robolectric Compose tests for the account screens: change password, account menu, plan change,
 * address, reservations and personal information. Each test runs against a ScreenTestGraph, which
 * supplies view models and the users store and is stopped after each test. A test builds a view
 * model, sometimes before composing anything, drives the screen and polls with waitFor. Each pass
 * of waitFor flushes snapshot changes, advances one frame and idles the main looper, because a
 * spinner keeps the composition from settling by itself. Results are checked both on screen and by
 * reading the store back through users, for example credits, the address or the plan name.
 */
package com.talvelin.app.presentation.screens.account

import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import app.theme.ThemeContent
import backend.BackendStandIn
import changepassword.ChangePasswordScreen
import com.talvelin.app.R
import com.talvelin.app.TalveLinApp
import com.talvelin.app.presentation.screens.account.reservation.ReservationRoute
import com.talvelin.app.presentation.screens.account.reservation.ReservationLoadState
import com.talvelin.app.presentation.screens.account.reservation.ReservationViewModel
import com.talvelin.app.presentation.screens.account.reservation.details.DetailsState
import com.talvelin.app.presentation.screens.account.reservation.details.ReservationDetailsScreen
import com.talvelin.app.presentation.screens.account.reservation.details.ReservationDetailsViewModel
import com.talvelin.app.presentation.screens.account.security.password.ChangePasswordViewModel
import com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel
import app.personalinfo.PersonalInformationScreen
import app.address.AddressScreen
import com.talvelin.app.presentation.screens.account.profile.address.AddressState
import com.talvelin.app.presentation.screens.account.profile.address.AddressViewModel
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixScreen
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewModel
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionScreen
import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel
import com.talvelin.app.presentation.screens.subscription.ScreenTestGraph
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * One composition per test; flows that move between screens switch them inside one content
     * lambda.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Used for string resources, so the labels searched for match the app's own text.
     */
    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    /**
     * JUnit builds a new test instance for each test, so each test gets its own graph.
     */
    private val graph = ScreenTestGraph()
    /**
     * Read through a getter at each use rather than captured once.
     */
    private val users get() = graph.users

    @After
    fun stop() = graph.stop()

    // The view model as the app's graph builds it, with its route's arguments.
    private inline fun <reified T : ViewModel> viewModel(vararg args: Pair<String, Any?>): T = graph.viewModel<T>(*args)

    /**
     * Blocks on the suspend account read and returns only its credit count.
     */
    private fun credits() = runBlocking { users.getUserAccount().credits }

    // A spinner keeps the composition busy, so frames and the main looper, where the network
    // answers land, are run here.
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // state the view models write off the main thread reaches the composition
        Snapshot.sendApplyNotifications()
        // Advances the test clock by one frame, so animations and frame-bound work move on between
        // checks.
        compose.mainClock.advanceTimeByFrame()
        // Runs queued main-looper work, which is where network answers land.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * Covers a rejected current password followed by an accepted one on the same view model.
     */
    @Test
    fun changePasswordShowsTheServersMessageForAWrongCurrentOneAndSucceedsWithTheRightOne() {
        val model = viewModel<ChangePasswordViewModel>()
        val errors = mutableListOf<String>()
        var succeeded = false
        compose.setContent {
            ThemeContent {
                ChangePasswordScreen(model = model, onAccountScreen = {}, onSuccessScreen = { succeeded = true },
                    onError = { errors += it.message })
            }
        }
        // The fields are current password, new password and confirmation, in that order.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Wrong123!")
        fields[1].performTextInput("NewPass12!")
        fields[2].performTextInput("NewPass12!")
        // Scrolled first because the confirm button may sit below the visible area.
        compose.onNodeWithText(app.getString(R.string.confirm)).performScrollTo().performClick()
        waitFor { errors.isNotEmpty() }
        // single() also fails if more than one error was reported.
        assertEquals("The current password is incorrect", errors.single())

        // Only the current password changes; the new password and its confirmation stay.
        fields[0].performTextReplacement("Password1!")
        compose.onNodeWithText(app.getString(R.string.confirm)).performScrollTo().performClick()
        waitFor { succeeded }
    }

    /**
     * Checks that returning to the change-password screen after success does not call
     * onSuccessScreen again.
     */
    @Test
    fun goingBackToChangePasswordAfterTheSuccessScreenDoesNotOpenItAgain() {
        val model = viewModel<ChangePasswordViewModel>()
        // Counts onSuccessScreen calls, so a repeat on re-entry would show as 2.
        var successes = 0
        var onChangePassword by mutableStateOf(true)
        compose.setContent {
            ThemeContent {
                // the success screen takes the change-password screen's place, and back brings it again
                if (onChangePassword) {
                    ChangePasswordScreen(model = model, onAccountScreen = {},
                        onSuccessScreen = { successes++; onChangePassword = false }, onError = {})
                }
            }
        }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Password1!")
        fields[1].performTextInput("NewPass12!")
        fields[2].performTextInput("NewPass12!")
        compose.onNodeWithText(app.getString(R.string.confirm)).performScrollTo().performClick()
        waitFor { successes == 1 }

        // Brings the change-password screen back with the same view model, as back would.
        onChangePassword = true
        compose.waitForIdle()
        // Still 1: the view model's success state must not fire navigation again on re-entry.
        assertEquals(1, successes)
        // The form itself is showing again.
        compose.onNodeWithText(app.getString(R.string.confirm)).assertExists()
    }

    /**
     * Checks that the menu's view model loads an ACTIVE subscription on its own.
     */
    @Test
    fun theMenuLoadsTheSubscriptionThatShowsItsRows() {
        val model = viewModel<AccountViewModel>()
        // An empty composition gives waitFor frames to run; the load starts in the view model, not
        // the screen.
        compose.setContent { }
        waitFor { model.state.value.subscriptionStatus == PSubscriptionStatus.ACTIVE }
    }

    @Test
    fun logOutKeepsTheDetailsBiometricSignInOffersThem() {
        // Biometric sign-in is turned on before log-out, so the test can see whether log-out keeps
        // it.
        runBlocking { users.setBiometricValue(true) }
        val model = viewModel<AccountViewModel>()
        // Sent before any content is set; waitFor below runs the resulting work.
        model.sendAction(AccountAction.LogOut)
        compose.setContent { }
        // Log-out is finished once the view model has chosen where to navigate.
        waitFor { model.state.value.onLogoutNavigation != null }
        // the sign-in screen offers biometric sign-in on these details
        val kept = runBlocking { users.getUserBasicDetailsFlow().first()?.isBiometricEnabled }
        // the store outlives the test: later ones start with it off, as a change of account leaves it
        runBlocking { users.setBiometricValue(null) }
        // The check runs after the store is reset, so a failing assertion still leaves biometrics
        // off for later tests.
        assertEquals(true, kept)
    }

    /**
     * Changes the plan from the current-subscription screen, with one failed attempt before a
     * successful one.
     */
    @Test
    fun changePlanFromTheCurrentSubscriptionSwitchesThePlanAtTheStandIn() {
        // Loads the current plan, whose price the first wait looks for.
        val current = viewModel<CurrentSubscriptionViewModel>()
        // Null until onChangePlan builds the plan screen's view model with the promo code it
        // passes.
        var model by mutableStateOf<BriroRixViewModel?>(null)
        var done = false
        compose.setContent {
            ThemeContent {
                // the seeded user has a gift balance, whose rollover note doesn't hold the change up
                model?.let { BriroRixScreen(viewModel = it, onCurrentSubscriptionScreen = { done = true }, onError = {}) }
                    ?: CurrentSubscriptionScreen(model = current, onChangePlan = { model = viewModel<BriroRixViewModel>("promoCode" to it) },
                        onAcceptCancelPromo = {}, onError = {}, onExitPoll = {}, onGoBack = {})
            }
        }
        // the plan's price from the stand-in's cents
        waitFor { compose.onAllNodesWithText("35").fetchSemanticsNodes().isNotEmpty() }
        // the button's action: the promo field's button still stretches below it (the sign-up issue mends it)
        compose.onNodeWithText(app.getString(R.string.select_subscription_change_subscription_plan)).performSemanticsAction(SemanticsActions.OnClick)
        // The plan list has loaded.
        waitFor { compose.onAllNodesWithText("Basic").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Basic").performClick()
        // a first try the backend can't answer shows the no-connection banner
        graph.stop()
        // Change plan opens a confirmation, and confirm sends the request while the graph is
        // stopped.
        compose.onNodeWithText(app.getString(R.string.change_plan)).performClick()
        compose.onNodeWithText(app.getString(R.string.confirm)).performClick()
        // The failure surfaces as internetError in the plan screen's state.
        waitFor { model!!.state.value.internetError }
        // The backend is back before the same two taps are repeated.
        graph.restart()
        compose.onNodeWithText(app.getString(R.string.change_plan)).performClick()
        compose.onNodeWithText(app.getString(R.string.confirm)).performClick()
        // The OK label marks the success dialog.
        waitFor { compose.onAllNodesWithText(app.getString(R.string.ok)).fetchSemanticsNodes().isNotEmpty() }
        // The successful retry leaves internetError false.
        assertFalse(model!!.state.value.internetError)
        compose.onNodeWithText(app.getString(R.string.ok)).performClick()
        waitFor { done }
        // The stored subscription now carries the chosen plan's name.
        assertEquals("Basic", runBlocking { users.getSubscriptionState().subscription?.name })
    }

    /**
     * Edits address line one and checks it is written to the users store.
     */
    @Test
    fun addressUpdateIsStored() {
        val model = viewModel<AddressViewModel>()
        // The address is written from the IO thread: the load ends before the screen composes, which
        // could otherwise keep the loading state it read.
        waitFor { model.currentState().status == AddressState.Data.INSTANCE }
        // Set when the screen navigates back after the save.
        var back = false
        compose.setContent { ThemeContent { AddressScreen(model = model, onAccountScreen = { back = true }, onError = {}) } }
        // The stored street is on screen, so the form has its data.
        waitFor { compose.onAllNodesWithText("350 5th Ave").fetchSemanticsNodes().isNotEmpty() }
        // The first text field is address line one.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("1 Main St")
        compose.onNodeWithText(app.getString(R.string.button_save)).performScrollTo().performClick()
        waitFor { back }
        // Read back from the store, not from the screen.
        assertEquals("1 Main St", runBlocking { users.getUserAddress().addressOne })
    }

    /**
     * Opens a past reservation from the seeded history, cancels it, and checks that one credit
     * comes back.
     */
    @Test
    fun reservationsListTheSeededHistoryAndCancellingOneReturnsItsCredit() {
        val list = viewModel<ReservationViewModel>()
        // The view model loads on creation and the route again on ON_CREATE, each rewriting the stored
        // reservations that the details read: the first load ends before the screen starts the second.
        waitFor { list.getUiState().state == ReservationLoadState.Data.INSTANCE }
        // Null until the list reports a tap; the details view model then gets the reservation id
        // and the current flag as a string argument.
        var details by mutableStateOf<ReservationDetailsViewModel?>(null)
        var backToList = false
        compose.setContent {
            ThemeContent {
                // the details route opens once the list has stored the reservations
                details?.let { ReservationDetailsScreen(model = it, onReservationScreen = { backToList = true }, onError = {}) }
                    ?: ReservationRoute(model = list, onReservationDetails = { id, current ->
                        details = viewModel<ReservationDetailsViewModel>("reservation" to id, "isCurrentReservation" to current.toString())
                    })
            }
        }
        // The list has loaded.
        waitFor { compose.onAllNodesWithText("Paper Kingdoms").fetchSemanticsNodes().isNotEmpty() }
        // the seeded history below the current reservation
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Harbor Lights"))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("The Long Night Sky"))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Paper Kingdoms"))
        compose.onNodeWithText("Paper Kingdoms").performClick()

        // Read before cancelling, so the check compares against this exact count.
        val before = credits()
        waitFor { compose.onAllNodesWithText(app.getString(R.string.cancel_reservation)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.cancel_reservation)).performScrollTo().performClick()
        // the confirm dialog's confirm button
        compose.onNodeWithText(app.getString(R.string.cancel_button)).performClick()
        // The details screen returns to the list once the cancellation is done.
        waitFor { backToList }
        // Exactly one credit more than before.
        assertEquals(before + 1, credits())
    }

    /**
     * Checks that a refused cancellation puts the details in its error state with a message.
     */
    @Test
    fun aFailedCancellationStopsTheSpinnerAndReportsAnError() {
        val list = viewModel<ReservationViewModel>()
        // The view model loads on creation and the route again on ON_CREATE, each rewriting the stored
        // reservations that the details read: the first load ends before the screen starts the second.
        waitFor { list.getUiState().state == ReservationLoadState.Data.INSTANCE }
        // Null until the list reports a tap on a reservation.
        var details by mutableStateOf<ReservationDetailsViewModel?>(null)
        compose.setContent {
            ThemeContent {
                details?.let { ReservationDetailsScreen(model = it, onReservationScreen = {}, onError = {}) }
                    ?: ReservationRoute(model = list, onReservationDetails = { id, current ->
                        details = viewModel<ReservationDetailsViewModel>("reservation" to id, "isCurrentReservation" to current.toString())
                    })
            }
        }
        // The list has loaded.
        waitFor { compose.onAllNodesWithText("Paper Kingdoms").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Paper Kingdoms"))
        compose.onNodeWithText("Paper Kingdoms").performClick()
        waitFor { compose.onAllNodesWithText(app.getString(R.string.cancel_reservation)).fetchSemanticsNodes().isNotEmpty() }

        // the stand-in drops its sessions, so the cancel call is refused as unauthorized
        BackendStandIn.reset()
        // Cancel opens the confirm dialog, and the dialog's button sends the request.
        compose.onNodeWithText(app.getString(R.string.cancel_reservation)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(R.string.cancel_button)).performClick()
        // The cancellation's own state field reports the error, not only a message.
        waitFor { details!!.getUiState().eTicketCancellation == DetailsState.DetailsErrorState.INSTANCE }
        // A message is set for the screen to show.
        assertNotNull(details!!.getUiState().errorMessage)
    }

    /**
     * Edits the first name, checks the empty-field error, then saves and goes back.
     */
    @Test
    fun personalInformationSavesTheEditedNameAndGoesBack() {
        val model = viewModel<PersonalInformationViewModel>()
        var back = false
        compose.setContent { ThemeContent { PersonalInformationScreen(model = model, onAccountScreen = { back = true }) } }
        // The stored first name has loaded into the form.
        waitFor { model.uiState.value.firstName == "Tess" }
        // Emptying the field shows the field_empty error.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("")
        compose.onNodeWithText(app.getString(R.string.field_empty)).assertExists()
        // Typing a name again removes the error.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Robin")
        compose.onNodeWithText(app.getString(R.string.field_empty)).assertDoesNotExist()
        compose.onNodeWithText(app.getString(R.string.button_save)).performScrollTo().performClick()
        // The request_received dialog appears once the save succeeds.
        waitFor { compose.onAllNodesWithText(app.getString(R.string.request_received)).fetchSemanticsNodes().isNotEmpty() }
        // Read back from the store, not from the screen.
        assertEquals("Robin", runBlocking { users.getUserAccount().firstName })
        // OK closes the dialog and calls onAccountScreen.
        compose.onNodeWithText(app.getString(R.string.ok)).performClick()
        waitFor { back }
    }
}
