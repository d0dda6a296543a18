/*
 * Keeps the sign-in screen's state in one Compose mutable state and replaces it with a copy on
 * every change, so each write must read the latest value through getUiState(). Typing in either
 * field clears any error and recomputes whether submit is allowed. Biometric and social sign-in
 * run in coroutines that sign in, fetch the signed-in user value and register it for push and
 * Braze, then write progress flags, userSignIn or a SignInStatus error back. The constructor
 * starts four loaders at once, and brazeManager has to be assigned before any sign-in reaches its
 * registration step.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.biometric.BiometricManager
import androidx.lifecycle.RepositoryUseCase
import androidx.lifecycle.viewModelScope
import app.barcode.BrazeControllerService
import app.barcode.ErrorReporter
import app.barcode.DranebexControllerService
import app.barcode.BraveMexService
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsStatusUseCase
import app.subscription.SignInUseCase
import app.subscription.UserFlagUseCase
import app.subscription.UserHolder
import app.subscription.UserQueryUseCase
import app.subscription.UserRepositoryDispatcherB
import app.ui.toDisplayError
import auth.AuthError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import io.fetchPosters
import io.getDevCycleIsFacebookAuthEnabled
import io.getDevCycleIsGoogleAuthEnabled
import io.getPreviousLoggedInUserDetails
import io.disableBiometricAuth
import app.util.isValidEmail

class SignInViewModel(
    savedStateHandle: SavedStateHandle,
    private val userSignInUseCase: UserQueryUseCase,
    val postersUseCase: RepositoryUseCase,
    private val signInWithEmailUseCase: UserFlagUseCase,
    val googleSignInClient: GoogleSignInClient,
    val facebookSignInService: SettingsFlagUseCase,
    val emailService: SettingsStatusUseCase,
    val tokenProvider: UserRepositoryDispatcherB,
    val otpService: UserFlagUseCase,
    val authRepository: UserQueryUseCase,
    val biometricManager: BiometricManager,
    val userRepository: SignInUseCase,
    val analytics: ErrorReporter,
    private val braveMexService: BraveMexService,
    val preferences: UserHolder,
) : ViewModel() {

    /**
     * The email arrives URL-encoded. A missing value ends up as an empty string. Internal, so the
     * helper files can write it and its getter stays apart from getUiState().
     */
    internal val uiState = mutableStateOf(
        SignInUIState(
            email = Uri.decode(savedStateHandle.get<String>("email")) ?: "",
            previouslyLoggedInUser = "",
            userSignIn = false,
            posters = emptyList(),
        )
    )
    /**
     * Same snapshot as getUiState(); a composable that reads it is recomposed whenever the state
     * is replaced.
     */
    val currentState: SignInUIState
        get() = uiState.value

    /**
     * Rendezvous by default: send suspends until the screen collects, and through receiveAsFlow
     * each event reaches only one collector.
     */
    val eventChannel = Channel<SignInState>()
    val signInEvents = eventChannel.receiveAsFlow()

    /**
     * The DI assigns both right after construction, so nothing in init may read them.
     */
    lateinit var brazeManager: BrazeControllerService
    lateinit var pushManager: DranebexControllerService

    init {
        // Each loader runs in its own coroutine, so one that suspends does not hold back the
        // others, and they may finish in any order.
        viewModelScope.launch { fetchPosters() }
        viewModelScope.launch { getDevCycleIsGoogleAuthEnabled() }
        viewModelScope.launch { getDevCycleIsFacebookAuthEnabled() }
        viewModelScope.launch { getPreviousLoggedInUserDetails() }
    }

    fun onEmailChange(email: String) {
        // Editing a field drops the error and message from the last attempt before submit is
        // re-evaluated.
        uiState.value = getUiState().copy(email = email, error = SignInStatus.Idle, errorMessage = null)
        updateSubmitEnabled()
    }

    fun onPasswordChange(password: String) {
        uiState.value = getUiState().copy(password = password, error = SignInStatus.Idle, errorMessage = null)
        updateSubmitEnabled()
    }

    // Sign in needs a well-formed e-mail and some password.
    private fun updateSubmitEnabled() {
        // Reads the state after the caller's copy, so the new value counts: with a valid e-mail,
        // typing the first password character turns submit on, and deleting it turns submit off
        // again.
        uiState.value = getUiState().copy(submitEnabled = getUiState().email.isValidEmail() && getUiState().password.isNotEmpty())
    }

    /** Asks the screen to open Google's account picker with [googleSignInClient]. */
    fun startGoogleSignIn() {
        viewModelScope.launch { initGoogleSignInCoroutine() }
    }

    suspend fun resetEvent() = resetEventCoroutine()

    fun onHideDialog() {
        // Closes both dialogs together, whichever one was open.
        uiState.value = getUiState().copy(showClearPrefDialog = false, securitySettingChangedDialog = false)
    }

    /** Forgets the returning user: biometric sign-in is turned off and the e-mail form shows. */
    fun clearUserBasicDetails() {
        uiState.value = getUiState().copy(userBasicDetails = null, previouslyLoggedInUser = "")
        // The state is cleared first and stays cleared; a failure while turning biometric sign-in
        // off is swallowed.
        viewModelScope.launch { runCatching { disableBiometricAuth() } }
    }

    /** Signs the returning user in with the token stored for biometric sign-in. */
    fun signInWithBiometric() {
        // With no stored returning user nothing happens and no progress flag is set.
        val details = getUiState().userBasicDetails ?: return
        // Set before the coroutine starts, so the screen shows progress at once.
        uiState.value = getUiState().copy(processingBiometricSignIn = true)
        viewModelScope.launch {
            // All four steps share one runCatching, so if push or Braze registration fails after
            // the biometric sign-in itself succeeded, the attempt still counts as a failure.
            val result = runCatching {
                authRepository.userRepository.biometricSignIn(details.email, details.authToken)
                val appUser = userRepository.execute() as String
                DranebexControllerService.registerPushToken(appUser)
                brazeManager.register(appUser)
            }
            // One write ends the attempt: success gives processingBiometricSignIn false,
            // userSignIn true and error Idle; failure gives userSignIn false and error Undefined.
            uiState.value = getUiState().copy(
                processingBiometricSignIn = false,
                userSignIn = result.isSuccess,
                error = if (result.isSuccess) SignInStatus.Idle else SignInStatus.Undefined
            )
        }
    }

    /**
     * Signs in with the e-mail and password in the state.
     */
    fun signIn() {
        viewModelScope.launch { signInCoroutine() }
    }

    fun resetStatus() {
        uiState.value = getUiState().copy(error = SignInStatus.Idle)
    }

    fun clearErrors() {
        // Only hides the clear-preferences dialog; the error status is left as it is.
        uiState.value = getUiState().copy(showClearPrefDialog = false)
    }

    fun getUiState(): SignInUIState = uiState.value

    fun setErrorMessage(errorMessage: String?) {
        // Passing null removes the message.
        uiState.value = getUiState().copy(errorMessage = errorMessage)
    }

    fun createSocialSignIn(token: String?, socialMedia: String) {
        // Only "google" and "facebook" raise a progress flag; any other value still sends the
        // request, but no flag is set.
        when (socialMedia) {
            "google" -> uiState.value = getUiState().copy(processingGoogleSignIn = true)
            "facebook" -> uiState.value = getUiState().copy(processingFacebookSignIn = true)
        }
        // Runs on the IO dispatcher, so the state writes below happen off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching {
                // A null token is sent as an empty string.
                val user = signInWithEmailUseCase.userRepository.socialMediaSignIn(token ?: "", socialMedia)
                // BraveMexService gets the user's id and e-mail before the push and Braze steps,
                // and this stays done even if a later step fails.
                BraveMexService.identify(user.id, user.email)
                val loggedIn = userRepository.execute() as String
                // The lateinit brazeManager must be assigned before this runs. Otherwise the
                // access exception is caught and reported as a sign-in failure.
                DranebexControllerService.registerPushToken(loggedIn)
                brazeManager.register(loggedIn)
            }
            // On success the provider's flag is cleared and processing is raised; userSignIn is
            // not touched here.
            result
                .onSuccess {
                    when (socialMedia) {
                        "google" -> uiState.value = getUiState().copy(processing = true, processingGoogleSignIn = false)
                        "facebook" -> uiState.value = getUiState().copy(processing = true, processingFacebookSignIn = false)
                    }
                }
                .onFailure { throwable ->
                    when (throwable) {
                        is AuthError.BadRequestError -> {
                            // A bad request from either provider is shown as UserDoesNotExist; its
                            // message is null when throwable.error is null.
                            if (socialMedia == "google" || socialMedia == "facebook") {
                                val errorMessage = throwable.error?.toDisplayError()
                                when (socialMedia) {
                                    "google" -> uiState.value = getUiState().copy(
                                        error = SignInStatus.UserDoesNotExist(errorMessage),
                                        processingGoogleSignIn = false
                                    )
                                    "facebook" -> uiState.value = getUiState().copy(
                                        error = SignInStatus.UserDoesNotExist(errorMessage),
                                        processingFacebookSignIn = false
                                    )
                                }
                            } else {
                                // For any other provider string, the raw exception message goes to
                                // errorMessage, submit is turned off and the status becomes
                                // InvalidEmailFormat.
                                setErrorMessage(errorMessage = throwable.message)
                                uiState.value = getUiState().copy(
                                    submitEnabled = false,
                                    error = SignInStatus.InvalidEmailFormat
                                )
                            }
                        }
                        else -> {
                            // Every other failure becomes Undefined; "google" clears the Google
                            // flag, and any other value, unknown strings included, clears the
                            // Facebook flag.
                            when (socialMedia) {
                                "google" -> uiState.value = getUiState().copy(
                                    error = SignInStatus.Undefined,
                                    processingGoogleSignIn = false
                                )
                                else -> uiState.value = getUiState().copy(
                                    error = SignInStatus.Undefined,
                                    processingFacebookSignIn = false
                                )
                            }
                        }
                    }
                }
        }
    }
}
