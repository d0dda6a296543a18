package app.unlogged

import android.os.Looper
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.rememberNavController
import app.accountcreated.AccountCreatedScreen
import app.onboarding.password.RegisterPasswordScreen
import app.onboarding.register.RegisterUserScreen
import app.termsscreen.TermsConditionScreen
import app.welcome.SignInMethod
import com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel
import com.talvelin.app.presentation.screens.onboarding.register.termsconditions.TermsConditionsViewModel
import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeScreen
import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel
import com.talvelin.app.presentation.screens.onboarding.register.accountcreated.AccountCreatedViewModel
import java.util.Date
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import app.inject.Provider2
import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelFactoryModule
import app.emailverification.EmailVerificationScreen
import app.newpassword.NewPasswordScreen
import app.resetpassword.RequestResetPasswordScreen
import app.theme.ThemeContent
import backend.BackendStandIn
import com.devcycle.sdk.android.api.DVCClient
import com.facebook.FacebookActivity
import com.talvelin.app.R
import com.talvelin.app.TalveLinApp
import com.talvelin.app.presentation.screens.onboarding.signin.SignInScreen
import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel
import com.talvelin.app.presentation.screens.onboarding.waitlist.WaitlistViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import waitlist.WaitlistScreen
import app.referral.ReferredCodeScreen
import app.waitlist.success.WaitlistSuccessScreen
import com.talvelin.app.presentation.models.PWaitlistStatus
import com.talvelin.domain.model.WaitlistUserSaved
import com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel

// A tall screen, so each form's button is on screen without scrolling
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SignedOutJobsTest {
    /**
     * The rule owns a single composition, and no test here calls setContent more than once. Flows
     * that cross several screens therefore switch between them inside one content lambda.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * The Robolectric application is the app's own class, so its dependency graph is the one the
     * app builds.
     */
    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    /**
     * Used both to build view models and to reach repositories directly, such as planRepository
     * and eventTracker.
     */
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun start() {
        BackendStandIn.start(app.getString(R.string.api_base_url).toHttpUrl().port)
    }

    @After
    fun stop() {
        // served holds flag values a test set, such as enable-facebook-auth. Clearing it keeps one
        // test's flags out of the next test.
        DVCClient.served.clear()
        // Stopped after every test, including those that already stopped it midway.
        BackendStandIn.stop()
    }

    // The view model the app graph builds, over the arguments its route would pass
    @Suppress("UNCHECKED_CAST")
    private fun <T> viewModel(name: String, args: Map<String, Any?> = emptyMap()): T =
        ViewModelFactoryModule(component, SingletonComponent(component), SavedStateHandle(args))
            .createViewModelMap()[name].let { (it as Provider2<*>).get() } as T

    /**
     * field counts only nodes with a set-text action, in semantics order, so 0 is the first text
     * field on screen. performTextInput adds to any text already there.
     */
    private fun type(field: Int, text: String) =
        compose.onAllNodes(hasSetTextAction())[field].performTextInput(text)

    // The view models resume on the main looper, which Robolectric runs only when idled
    private fun waitFor(what: () -> Boolean) = compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); what() }

    /**
     * Covers a refused password followed by a successful one on the same screen and view model.
     */
    @Test
    fun signInShowsTheServersMessageThenSignsInWithTheRightPassword() {
        // Set only by onUserSignIn, which is the success path of the second attempt.
        var signedIn = false
        val model = viewModel<SignInViewModel>("com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel")
        compose.setContent {
            ThemeContent {
                SignInScreen(
                    onError = {}, model = model,
                    onForgotPassword = {}, onUserSignIn = { signedIn = true }, onSignUp = {},
                )
            }
        }
        // The first field takes the e-mail and the second the password.
        type(0, "test@example.com")
        type(1, "Wrong-pass1")
        compose.onNodeWithText("Log in").performClick()
        // The wait is on the server's own wording, so a different local error text would not
        // satisfy it.
        waitFor { compose.onAllNodes(hasText("The e-mail or password is incorrect")).fetchSemanticsNodes().isNotEmpty() }
        // signing in also registers the device's push token
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("Password1!")
        // The second tap reuses the e-mail typed earlier; only the password field was replaced.
        compose.onNodeWithText("Log in").performClick()
        // Passes only once the sign-in call succeeded and reported back through onUserSignIn.
        waitFor { signedIn }
    }

    @Test
    fun facebookStartsFacebooksLogin() {
        // Set before the view model is built. The button only shows after the flag is read, hence
        // the wait below.
        DVCClient.served["enable-facebook-auth"] = true
        val model = viewModel<SignInViewModel>("com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel")
        compose.setContent {
            ThemeContent {
                SignInScreen(onError = {}, model = model, onForgotPassword = {}, onUserSignIn = {}, onSignUp = {})
            }
        }
        waitFor { compose.onAllNodes(hasText("Continue with Facebook")).fetchSemanticsNodes().isNotEmpty() }
        // The tap only has to start the activity; the assertion below reads the intent Robolectric
        // recorded.
        compose.onNodeWithText("Continue with Facebook").performClick()
        // Facebook's login screen is asked for (its server can't be reached from here)
        assertEquals(FacebookActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * Checks both the DISABLED route and the error path of checkZipCode.
     */
    @Test
    fun aZipTheStandInMarksDisabledGoesToTheWaitlist() {
        // Set by onPostalCodeDisabled, the callback the screen calls for a DISABLED status.
        var toWaitlist = false
        var shown: String? = null
        // Built through the app graph, so the lookup goes over HTTP to BackendStandIn.
        val model = viewModel<WaitlistViewModel>("com.talvelin.app.presentation.screens.onboarding.waitlist.WaitlistViewModel")
        compose.setContent {
            ThemeContent {
                WaitlistScreen(
                    model = model,
                    onPostalCodeEnabled = { _, _, _ -> }, onPostalCodeDisabled = { toWaitlist = true }, onError = { shown = it.message },
                )
            }
        }
        type(0, "99501")
        compose.onNodeWithText("Continue").performClick()
        waitFor { toWaitlist }
        // a check the backend can't answer shows an error
        BackendStandIn.stop()
        // With the server stopped, the lookup throws, and checkZipCode's onFailure sets the error
        // that reaches onError.
        compose.onNodeWithText("Continue").performClick()
        // Only that some message arrived is checked, not its wording.
        waitFor { shown != null }
    }

    /**
     * Runs the referral-code screen into the waitlist success screen, with the saved user's e-mail
     * and ZIP code already in the plan repository.
     */
    @Test
    fun joiningTheWaitlistShowsTheStatusPageAndAnOpenAreaGoesOnToTheInvite() {
        // the e-mail and ZIP code the earlier steps saved
        component.planRepository.get().saveWaitlistUser(WaitlistUserSaved(email = "new.member@example.com", zipCode = "10001"))
        // 0 is the referral screen, 1 the success screen, and 2 is reached only through onSuccess.
        var step by mutableStateOf(0)
        compose.setContent {
            ThemeContent {
                // The referral screen advances only for a Pending result. Any other status leaves
                // the test waiting until it times out.
                when (step) {
                    0 -> ReferredCodeScreen(
                        viewModel = remember { viewModel("com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel") },
                        onComplete = { if (it == PWaitlistStatus.Pending) step = 1 }, onReferralCodeSaved = {}, onError = {},
                    )
                    1 -> WaitlistSuccessScreen(
                        viewModel = remember { viewModel("com.talvelin.app.presentation.screens.onboarding.waitlist.success.WaitlistSuccessViewModel") },
                        onBackPress = {}, onSuccess = { step = 2 }, onSignOut = {}, onCopy = {},
                    )
                }
            }
        }
        // The button appears only after the view model's init has loaded the saved waitlist user.
        waitFor { compose.onAllNodes(hasText("Join the waitlist")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Join the waitlist").performClick()
        // Passes once onComplete reported Pending; the success screen then composes with its own
        // view model.
        waitFor { step == 1 }
        // the stand-in invites at once where the area is open
        waitFor { step == 2 }
    }

    /**
     * Goes from the welcome e-mail through the referral screen to the status page of an address
     * already on the waitlist.
     */
    @Test
    fun aWaitlistedEmailOnTheWelcomeReachesItsStatusPage() {
        // Kept outside setContent so the test can read its processing flag.
        val welcome = viewModel<WelcomeViewModel>("com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel")
        var step by mutableStateOf(0)
        compose.setContent {
            ThemeContent {
                when (step) {
                    0 -> WelcomeScreen(
                        onCreateAccount = { method, _, _ -> if (method == SignInMethod.ENTER_REFERRAL_CODE) step = 1 },
                        onSignIn = {}, onTermsClick = {}, onError = {}, model = welcome,
                    )
                    1 -> ReferredCodeScreen(
                        viewModel = remember { viewModel("com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel") },
                        onComplete = { if (it == PWaitlistStatus.Pending) step = 2 }, onReferralCodeSaved = {}, onError = {},
                    )
                    else -> WaitlistSuccessScreen(
                        viewModel = remember { viewModel("com.talvelin.app.presentation.screens.onboarding.waitlist.success.WaitlistSuccessViewModel") },
                        onBackPress = {}, onSuccess = {}, onSignOut = {}, onCopy = {},
                    )
                }
            }
        }
        // the button takes taps once the welcome's own start check is done
        waitFor { !welcome.currentState.processing }
        // The step moves to 1 only if onCreateAccount is called with ENTER_REFERRAL_CODE for this
        // address.
        type(0, "faraway@example.com")
        compose.onNodeWithText("Create a new account").performClick()
        waitFor { step == 1 }
        // Joining here returns the existing waitlist entry; the status page then shows it.
        compose.onNodeWithText("Join the waitlist").performClick()
        // the seed's entry, with its own referral code
        waitFor { compose.onAllNodes(hasText("ALASKA", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Covers the registration variant of the referral screen, where the code is only checked.
     */
    @Test
    fun anUnknownReferralCodeAtSignUpShowsTheServersMessage() {
        var shown: String? = null
        // The argument is read as a string and parsed with toBoolean, so only "true" (in any
        // letter case) turns on the registration variant.
        val model = viewModel<ReferredCodeViewModel>(
            "com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel", mapOf("from_register" to "true"),
        )
        compose.setContent {
            ThemeContent {
                ReferredCodeScreen(viewModel = model, onComplete = {}, onReferralCodeSaved = {}, onError = { shown = it.message })
            }
        }
        type(0, "ZZ9999")
        compose.onNodeWithText("Get started").performClick()
        waitFor { shown != null }
        // The exact server text, passed through unchanged to onError.
        assertEquals("Referral code ZZ9999 is not valid", shown)
        // checkReferralCode set loading to true before the call; it must be false again after the
        // rejection.
        assertTrue(!model.uiState.loading)
        // a lookup the backend can't answer ends the loading too
        BackendStandIn.stop()
        // This time the lookup fails with no answer at all.
        compose.onNodeWithText("Get started").performClick()
        // Loading must also end after a failed lookup.
        waitFor { !model.uiState.loading }
    }

    /**
     * Covers the three reset steps, then confirms the new password by signing in with it.
     */
    @Test
    fun passwordRecoveryWithTheRightPinSetsTheNewPassword() {
        val email = "test@example.com"
        var step by mutableStateOf(0)
        // Filled by the verification screen's callback and passed as the new-password screen's pin
        // argument.
        var pin = ""
        compose.setContent {
            ThemeContent {
                when (step) {
                    // Each screen's view model is remembered, so recompositions caused by step
                    // changes do not rebuild it.
                    0 -> RequestResetPasswordScreen(
                        model = remember { viewModel("com.talvelin.app.presentation.screens.onboarding.forgotpassword.resetpassword.ResetPasswordViewModel") },
                        onRequestResetPassword = { step = 1 },
                    )
                    1 -> EmailVerificationScreen(
                        onError = {},
                        model = remember { viewModel("com.talvelin.app.presentation.screens.onboarding.forgotpassword.emailverification.EmailVerificationViewModel", mapOf("email" to email)) },
                        onEmailVerified = { verified, _ -> pin = verified; step = 2 },
                    )
                    else -> NewPasswordScreen(
                        model = remember { viewModel("com.talvelin.app.presentation.screens.onboarding.forgotpassword.newpassword.NewPasswordViewModel", mapOf("email" to email, "pin" to pin)) },
                        onNewPassword = { step = 3 },
                    )
                }
            }
        }
        // The screen has a single text field; Continue sends the reset request for this address.
        type(0, email)
        compose.onNodeWithText("Continue").performClick()
        waitFor { step == 1 }
        type(0, BackendStandIn.resetPin(email).toString())
        compose.onNodeWithText("Continue").performClick()
        // Passes only if the PIN was accepted and the verified value was handed to the next step.
        waitFor { step == 2 }
        type(0, "NewSecret9!")
        // The same value in both fields, so the screen's match check passes.
        type(1, "NewSecret9!")
        compose.onNodeWithText("Continue").performClick()
        waitFor { step == 3 }
        val user = runBlocking { component.eventTracker.get().signInUser(email, "NewSecret9!") }
        assertEquals(email, user.email)
    }

    /**
     * Checks that Continue is enabled only once the e-mail field holds text.
     */
    @Test
    fun anEmptyEmailFieldKeepsContinueDisabled() {
        compose.setContent {
            ThemeContent {
                RequestResetPasswordScreen(
                    model = viewModel("com.talvelin.app.presentation.screens.onboarding.forgotpassword.resetpassword.ResetPasswordViewModel"),
                    onRequestResetPassword = {},
                )
            }
        }
        // No request is possible before anything is typed.
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        type(0, "test@example.com")
        compose.onNodeWithText("Continue").assertIsEnabled()
        // Confirms the screen has exactly one text field, the one typed into above.
        assertTrue(compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1)
    }

    /**
     * Checks the three welcome actions: sign in, create an account and the Facebook sign-up.
     */
    @Test
    fun theWelcomeButtonsOpenSignInAndSignUp() {
        // The Facebook button exists only with this flag on.
        DVCClient.served["enable-facebook-auth"] = true
        var signIn = false
        var next: SignInMethod? = null
        val welcome = viewModel<WelcomeViewModel>("com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel")
        compose.setContent {
            ThemeContent {
                WelcomeScreen(
                    onCreateAccount = { method, _, _ -> next = method }, onSignIn = { signIn = true }, onTermsClick = {},
                    model = welcome, onError = {},
                )
            }
        }
        // the button takes taps once the welcome's own start check is done
        waitFor { !welcome.currentState.processing }
        compose.onNodeWithText("Sign in").performClick()
        // onSignIn is called straight from the tap, so no wait is needed before this check.
        assertTrue(signIn)
        type(0, "new.member@example.com")
        compose.onNodeWithText("Create a new account").performClick()
        waitFor { next != null }
        // An address not yet registered goes to plain registration.
        assertEquals(SignInMethod.REGISTER_USER, next)
        // the social sign-up starts its provider's login
        compose.onNodeWithText("Continue with Facebook").performClick()
        // The peek does not consume the recorded intent, which the next line takes with
        // nextStartedActivity.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(FacebookActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * Checks that leaving and re-entering the welcome screen does not repeat its navigation.
     */
    @Test
    fun backFromTheNextStepLeavesTheWelcomeOnItsEmail() {
        // Toggled to take the welcome screen out of the composition and bring it back, as back
        // navigation would.
        var shown by mutableStateOf(true)
        val next = mutableListOf<SignInMethod>()
        val model = viewModel<WelcomeViewModel>("com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel")
        compose.setContent {
            ThemeContent {
                if (shown) WelcomeScreen(
                    onCreateAccount = { method, _, _ -> next += method }, onSignIn = {}, onTermsClick = {}, model = model, onError = {},
                )
            }
        }
        waitFor { !model.currentState.processing }
        // The address used for this test; the first tap must lead to REGISTER_USER, as asserted
        // below.
        type(0, "tset@example.com")
        compose.onNodeWithText("Create a new account").performClick()
        waitFor { next.size == 1 }
        // back from the password step: the welcome enters the composition again
        shown = false
        // Lets the screen leave the composition before it is shown again.
        compose.waitForIdle()
        shown = true
        // Re-entry may start another start-up check, which must finish before the list is read.
        waitFor { !model.currentState.processing }
        compose.waitForIdle()
        // Exactly one entry: re-entering composition must not call onCreateAccount a second time.
        assertEquals(listOf(SignInMethod.REGISTER_USER), next)
    }

    /**
     * Checks that clearing the session after log-out does not blank the e-mail the screen shows.
     */
    @Test
    fun logOutOnAccountCreatedKeepsItsEmail() {
        // Creates the stored session the view model reads its e-mail from.
        runBlocking { component.eventTracker.get().signInUser("test@example.com", "Password1!") }
        val model = viewModel<AccountCreatedViewModel>("com.talvelin.app.presentation.screens.onboarding.register.accountcreated.AccountCreatedViewModel")
        // The e-mail arrives asynchronously, so the test waits for it before clearing the session.
        waitFor { model.uiState.value.email == "test@example.com" }
        // log out's last step clears the stored session, which the screen's view model still follows
        runBlocking { component.eventTracker.get().clearSession() }
        // Delivers any update caused by the cleared session before the value is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("test@example.com", model.uiState.value.email)
    }

    @Test
    fun signUpCreatesTheUserAtTheStandInAndReachesAccountCreated() {
        val email = "new.member@example.com"
        var step by mutableStateOf(0)
        // Filled by the password step and passed as the registration form's password argument.
        var password = ""
        // Captured when each view model is built, so the test can write the pickers' picks into
        // its state.
        var form: RegisterUserViewModel? = null
        var terms: TermsConditionsViewModel? = null
        compose.setContent {
            ThemeContent {
                when (step) {
                    0 -> RegisterPasswordScreen(
                        model = remember { viewModel("com.talvelin.app.presentation.screens.onboarding.register.password.RegisterPasswordViewModel", mapOf("email" to email)) },
                        onRegisterPasswordSuccess = { _, typed -> password = typed; step = 1 },
                    )
                    1 -> RegisterUserScreen(
                        model = remember { viewModel<RegisterUserViewModel>("com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel", mapOf("email" to email, "password" to password)).also { form = it } },
                        mainAppState = UnLoggedMainAppState(rememberScaffoldState(), rememberNavController(), remember { SnackbarHostState() }, rememberCoroutineScope()),
                        onContinue = { step = 2 }, onError = {}, onPostalCodeDisabled = {},
                    )
                    2 -> TermsConditionScreen(
                        viewModel = remember { viewModel<TermsConditionsViewModel>("com.talvelin.app.presentation.screens.onboarding.register.termsconditions.TermsConditionsViewModel").also { terms = it } },
                        onError = {}, onUserRegister = { step = 3 }, showAgreement = true,
                    )
                    else -> AccountCreatedScreen(
                        model = remember { viewModel("com.talvelin.app.presentation.screens.onboarding.register.accountcreated.AccountCreatedViewModel") },
                        onSubscribe = {}, onExploreApp = {}, onReferralCode = {},
                    )
                }
            }
        }
        // Both password fields get the same value, so the password rules and the match check pass.
        type(0, "Secret12!")
        type(1, "Secret12!")
        compose.onNodeWithText("Continue").performClick()
        // The form's view model exists once step 1 has composed.
        waitFor { form != null }
        // A tap on the read-only gender field opens its sheet, whose pick lands in the field
        compose.onAllNodesWithText("Gender")[0].performClick()
        waitFor { compose.onAllNodes(hasText("Non-Binary")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Female").performClick()
        // The pick has landed in the view model's state, not only in the field.
        waitFor { form!!.getUiState().gender == "Female" }
        // The other pickers (birth date, state) are bottom sheets too; their picks land in the state
        form!!.uiState.value = form!!.getUiState().copy(
            firstName = "Nova", lastName = "Member", dateOfBirth = Date(639878400000),
            addressOne = "1 Main St", city = "New York", state = "NY", postalCode = "10001",
        )
        // With every field filled, Continue submits the form and moves to the terms step.
        compose.onNodeWithText("Continue").performClick()
        // The terms view model exists once step 2 has composed.
        waitFor { terms != null }
        // No page loads under Robolectric, so the finished load is reported by hand
        terms!!.uiState.value = terms!!.getUiState().copy(loading = false)
        // The agreement box must be ticked before Continue registers the user.
        compose.onNodeWithText("I have read and agree to the terms and conditions").performClick()
        compose.onNodeWithText("Continue").performClick()
        // onUserRegister moved the flow to the account-created screen.
        waitFor { step == 3 }
        // The account-created screen shows the new address once its view model has loaded it.
        waitFor { compose.onAllNodes(hasText(email)).fetchSemanticsNodes().isNotEmpty() }
        val user = runBlocking { component.eventTracker.get().signInUser(email, password) }
        assertEquals(email, user.email)
    }

    /**
     * Checks that the keyboard's Done action on the confirm field does not create the password
     * while the input is empty or fails the rules.
     */
    @Test
    fun theKeyboardsDoneWithEmptyOrInvalidPasswordsDoesNotCreateThePassword() {
        var created = false
        // Both fields start empty for the first attempt.
        compose.setContent {
            ThemeContent {
                RegisterPasswordScreen(
                    model = remember { viewModel("com.talvelin.app.presentation.screens.onboarding.register.password.RegisterPasswordViewModel", mapOf("email" to "new.member@example.com")) },
                    onRegisterPasswordSuccess = { _, _ -> created = true },
                )
            }
        }
        // The IME action on the second, confirm, field with both fields still empty.
        compose.onAllNodes(hasSetTextAction())[1].performImeAction()
        compose.waitForIdle()
        assertFalse(created)
        // the same in both fields, but short of every rule
        type(0, "abc")
        // Matching text, so only the password rules can reject it.
        type(1, "abc")
        compose.onAllNodes(hasSetTextAction())[1].performImeAction()
        compose.waitForIdle()
        assertFalse(created)
    }

    /**
     * Checks that a failed submit of the registration form ends its loading state.
     */
    @Test
    fun continueWhileTheBackendIsUnreachableEndsTheLoading() {
        val email = "new.member@example.com"
        // Built outside setContent so the test can fill its state and read its loading flag.
        val form = viewModel<RegisterUserViewModel>("com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel", mapOf("email" to email, "password" to "Secret12!"))
        compose.setContent {
            ThemeContent {
                RegisterUserScreen(
                    model = form,
                    mainAppState = UnLoggedMainAppState(rememberScaffoldState(), rememberNavController(), remember { SnackbarHostState() }, rememberCoroutineScope()),
                    onContinue = {}, onError = {}, onPostalCodeDisabled = {},
                )
            }
        }
        // The pickers are bottom sheets; their picks land in the state
        form.uiState.value = form.getUiState().copy(
            firstName = "Nova", lastName = "Member", gender = "Female", dateOfBirth = Date(639878400000),
            addressOne = "1 Main St", city = "New York", state = "NY", postalCode = "10001",
        )
        // Stopped after composing but before the tap, so the submit request fails.
        BackendStandIn.stop()
        compose.onNodeWithText("Continue").performClick()
        // Loading must end after the failed request.
        waitFor { !form.getUiState().loading }
    }
}
