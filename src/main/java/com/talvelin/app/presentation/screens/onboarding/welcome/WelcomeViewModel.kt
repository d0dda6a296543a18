/*
 * Drives the welcome screen's sign-in choices. Three coroutines launched on creation keep the
 * Google flag, the Facebook flag and the previous user up to date in uiState. The e-mail path
 * validates the address and checks its waitlist status. The Google and Facebook paths set their
 * busy flag and send a request through eventChannel for the screen to start. Results come back
 * through applyWaitlistStatus, which maps the status to the next sign-in method and ends
 * processing, and submitWaitlist keeps the user on the device. Every state change copies
 * currentState into uiState.
 */
package com.talvelin.app.presentation.screens.onboarding.welcome

import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.RepositoryUseCase
import androidx.lifecycle.viewModelScope
import app.barcode.BraveMexService
import app.barcode.ErrorReporter
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsStatusUseCase
import app.subscription.UserFlagUseCase
import app.subscription.UserHolder
import app.subscription.UserRepositoryDispatcherB
import app.subscription.WaitlistHolder
import app.subscription.WaitlistUseCase
import app.ui.SnackbarMessage
import app.waitlist.io.StreamEncoder
import app.welcome.CheckWaitlistStatusCoroutine
import app.welcome.GetFacebookAuthEnabledCoroutine
import app.welcome.GetGoogleAuthEnabledCoroutine
import app.welcome.GetPreviousLoggedInUserCoroutine
import app.welcome.SaveWaitlistUserCoroutine
import app.welcome.SignInMethod
import app.welcome.WelcomeUIState
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.talvelin.domain.model.WaitlistStatus
import com.talvelin.domain.model.WaitlistUserSaved
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WelcomeViewModel(
    val userRepository: StreamEncoder,
    val getSocialUserDetailsUseCase: WaitlistHolder,
    val saveWaitlistUserUseCase: WaitlistHolder,
    val waitlistRepository: WaitlistUseCase,
    val observeGoogleAuthEnabledUseCase: SettingsFlagUseCase,
    val observeFacebookAuthEnabledUseCase: SettingsStatusUseCase,
    val postersUseCase: RepositoryUseCase,
    private val googleSignInClient: GoogleSignInClient,
    val observePreviousLoggedInUserUseCase: UserHolder,
    val executeSetBiometricAuthStateUseCase: UserFlagUseCase,
    private val basicDetailsUseCase: UserRepositoryDispatcherB,
    val analyticsTracker: BraveMexService,
    val sessionStore: ErrorReporter,
) : ViewModel() {

    val uiState = mutableStateOf(WelcomeUIState())
    val currentState: WelcomeUIState
        get() = uiState.value

    /**
     * Rendezvous channel: each event reaches one collector, and the screen sends Idle back once
     * it has handled one.
     */
    val eventChannel = Channel<WelcomeEvent>()
    /**
     * The flow is created once from the channel, so the screen can stop and restart collecting
     * without losing it. A send made while nobody collects waits in its sending coroutine.
     */
    val signInEventFlow = eventChannel.receiveAsFlow()

    init {
        // Each flag follows its flow for as long as the view model lives.
        viewModelScope.launch { GetGoogleAuthEnabledCoroutine(this@WelcomeViewModel)() }
        viewModelScope.launch { GetFacebookAuthEnabledCoroutine(this@WelcomeViewModel)() }
        viewModelScope.launch { GetPreviousLoggedInUserCoroutine(this@WelcomeViewModel)() }
    }

    fun onEmailChange(email: String) {
        uiState.value = currentState.copy(email = email, enabled = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches())
    }

    /**
     * With biometric sign-in on, the chosen method waits for the clear-preference dialog.
     */
    fun setEmail(email: String) {
        // The argument is stored in provider, not in email, and the dialog flag is what brings up
        // the prompt.
        uiState.value = currentState.copy(provider = email, showClearPrefDialog = true)
    }

    fun submitEmail() {
        val email = currentState.email.lowercase().trim()
        // An invalid address sets a validation error and returns before processing starts, so no
        // request is made.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            uiState.value = currentState.copy(
                validationError = SnackbarMessage.ErrorMessage("Please enter a valid e-mail address", "Invalid e-mail"),
            )
            return
        }
        // processing is raised before the launch; applyWaitlistStatus clears it.
        uiState.value = currentState.copy(processing = true, provider = "email")
        viewModelScope.launch {
            // The check is passed an empty name, false for social sign-up and "email" as the
            // provider.
            CheckWaitlistStatusCoroutine(this@WelcomeViewModel, email, "", false, "email").run()
        }
    }

    fun startGoogleSignIn() {
        uiState.value = currentState.copy(processingGoogleSignUp = true, provider = "google")
        // The send runs in its own coroutine because the rendezvous channel suspends until the
        // screen collects. The busy flag is set first, so progress shows in the meantime.
        viewModelScope.launch { eventChannel.send(WelcomeEvent.GoogleSignInInit(googleSignInClient)) }
    }

    fun startFacebookSignIn() {
        uiState.value = currentState.copy(processingFacebookSignUp = true, provider = "facebook")
        viewModelScope.launch { eventChannel.send(WelcomeEvent.FacebookSignInInit) }
    }

    fun cancelFacebookSignUp() {
        // Only the Facebook busy flag is cleared; provider stays "facebook".
        uiState.value = currentState.copy(processingFacebookSignUp = false)
    }

    /**
     * Keeps the user on this device, so the later sign-up screens know who is signing up.
     */
    suspend fun submitWaitlist(email: String, name: String, isSocialRegister: Boolean, provider: String) {
        // The user is built from e-mail, name, social flag and provider only; its other fields
        // take their defaults.
        SaveWaitlistUserCoroutine(
            this,
            WaitlistUserSaved(email = email, name = name, isSocialRegister = isSocialRegister, provider = provider),
        )()
    }

    /**
     * Members sign in, users on the waitlist enter a referral code, everyone else registers. The
     * status is not saved with the user: the welcome goes straight on from a saved one (as the
     * waitlist saves it), so back from the next step would not reach the e-mail.
     */
    suspend fun applyWaitlistStatus(status: WaitlistStatus, isSocialRegister: Boolean) {
        // PENDING and WAITLIST both lead to ENTER_REFERRAL_CODE, only REDEEMED leads to SIGN_IN,
        // and any other status leads to REGISTER_USER.
        val method = when (status) {
            WaitlistStatus.REDEEMED -> SignInMethod.SIGN_IN
            WaitlistStatus.PENDING, WaitlistStatus.WAITLIST -> SignInMethod.ENTER_REFERRAL_CODE
            else -> SignInMethod.REGISTER_USER
        }
        // processing goes off here whichever method is chosen, and isSocialRegister is kept for
        // the next step.
        uiState.value = currentState.copy(processing = false, status = method, isSocialRegister = isSocialRegister)
    }
}
