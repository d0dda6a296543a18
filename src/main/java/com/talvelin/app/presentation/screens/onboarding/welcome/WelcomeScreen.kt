/*
 * Runs the onboarding welcome screen, connecting a WelcomeViewModel's state and one-shot sign-in
 * events to Google and Facebook login, email submission, error snackbars and analytics. On first
 * composition it sets processing and starts the waitlist check and poster fetch. Taps start a
 * sign-in method directly, or pass a provider label to setEmail when biometric sign-in is enabled.
 * Provider tokens go to CreateSocialSignUpCoroutine. When the state's status changes to a real
 * method, the caller's onCreateAccount runs and the status is reset. WelcomeContent only renders
 * the state and forwards callbacks.
 */
package com.talvelin.app.presentation.screens.onboarding.welcome

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.bravemex.core.SDK
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.ConfirmDialog
import app.ui.LifecycleEventEffect
import app.ui.SnackbarMessage
import app.welcome.CheckWaitlistUserSavedCoroutine
import app.welcome.CreateSocialSignUpCoroutine
import app.welcome.DisableBiometricAuthCoroutine
import app.welcome.FetchPostersCoroutine
import app.welcome.SignInMethod
import app.welcome.WelcomeUIState

@Composable
fun WelcomeScreen(
    onCreateAccount: (SignInMethod, email: String, isSocialRegister: Boolean) -> Unit,
    onSignIn: () -> Unit,
    onTermsClick: () -> Unit,
    model: WelcomeViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues(0.dp),
    onError: (SnackbarMessage.ErrorMessage) -> Unit
) {

    // A null initial value means no event has arrived yet. Each new emission restarts the event
    // effect further down, which is keyed on this value.
    val eventCollectorHelper by model.signInEventFlow.collectAsState(initial = null)

    // Lets the status effect call the latest onCreateAccount lambda without restarting when the
    // caller passes a new one.
    val currentOnCreateAccount by rememberUpdatedState(onCreateAccount)
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    LaunchedEffect(key1 = model.currentState.status) {
        model.apply {
            if (model.currentState.status != SignInMethod.UNKNWON) {
                currentOnCreateAccount(
                    model.currentState.status,
                    model.currentState.email.lowercase().trim(),
                    model.currentState.isSocialRegister
                )
                // Resetting to UNKNWON changes the key again, so the effect reruns and skips the
                // branch. Without the reset, a later identical status would not change the key and
                // would not fire.
                uiState.value = currentState.copy(status = SignInMethod.UNKNWON)
            }
        }
    }

    // Forwards a validation error once, then clears it. The clear also runs when the error is
    // already null.
    LaunchedEffect(key1 = model.currentState.validationError) {
        model.apply {
            if (model.currentState.validationError != null) {
                onError(model.currentState.validationError!!)
            }
            uiState.value = currentState.copy(validationError = null)
        }
    }

    // Receives the result of the Google sign-in activity. Result codes other than OK and CANCELED
    // match neither branch and change no state.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data: Intent? = result.data
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    val account = try {
                        // getResult throws ApiException when sign-in failed. The handler logs it,
                        // clears processingGoogleSignUp and returns before any sign-up is
                        // attempted.
                        task.getResult(ApiException::class.java)
                    } catch (e: ApiException) {
                        Log.e("Welcome", "Google sign-in failed", e)
                        model.uiState.value = model.currentState.copy(processingGoogleSignUp = false)
                        return@rememberLauncherForActivityResult
                    }
                    val token = account.idToken
                    // Runs in the view model's scope, not the composition's, so the sign-up can
                    // continue if this screen leaves composition.
                    model.viewModelScope.launch {
                        CreateSocialSignUpCoroutine(
                            viewModel = model,
                            socialToken = token,
                            provider = "google"
                        )()
                    }
                }
                Activity.RESULT_CANCELED -> {
                    model.apply {
                        uiState.value = currentState.copy(
                            processingGoogleSignUp = false
                        )
                    }
                }
            }
        }
    )

    // The constant key means this runs once each time the screen enters composition. processing is
    // set before the two IO jobs start. The jobs run independently, with no ordering between them.
    LaunchedEffect(key1 = true) {
        model.uiState.value = model.currentState.copy(
            processing = true
        )
        model.viewModelScope.launch(Dispatchers.IO) {
            CheckWaitlistUserSavedCoroutine(model).run()
        }
        model.viewModelScope.launch(Dispatchers.IO) {
            FetchPostersCoroutine(model)()
        }
    }
    LaunchedEffect(key1 = eventCollectorHelper) {
        eventCollectorHelper?.run {
            when (this) {
                is WelcomeEvent.GoogleSignInInit -> {
                    // The client is signed out before its sign-in intent is launched. The result
                    // comes back to the launcher above.
                    client.signOut()
                    launcher.launch(client.signInIntent)
                }
                is WelcomeEvent.FacebookSignInInit -> {
                    keyboardController?.hide()
                    // Facebook login starts only when the context is a ComponentActivity.
                    // Otherwise this event does nothing.
                    if (context is ComponentActivity) {
                        // Each Facebook event creates a new callback manager and registers a new
                        // callback on the shared LoginManager.
                        val mCallbackManager = CallbackManager.Factory.create()

                        LoginManager.getInstance().run {
                            // Logs out any current Facebook session before registering and
                            // starting a new login.
                            logOut()
                            registerCallback(
                                callbackManager = mCallbackManager,
                                callback = object : FacebookCallback<LoginResult> {
                                    override fun onCancel() {
                                        // Cancelling and errors both end in cancelFacebookSignUp,
                                        // so neither creates an account.
                                        model.cancelFacebookSignUp()
                                    }

                                    override fun onSuccess(loginResult: LoginResult) {
                                        // The access token string, not a user id, is what
                                        // CreateSocialSignUpCoroutine receives with the "facebook"
                                        // provider.
                                        val facebookToken = loginResult.accessToken.token
                                        model.viewModelScope.launch {
                                            CreateSocialSignUpCoroutine(
                                                viewModel = model,
                                                socialToken = facebookToken,
                                                provider = "facebook"
                                            )()
                                        }
                                    }

                                    override fun onError(exception: FacebookException) {
                                        model.cancelFacebookSignUp()
                                    }
                                }
                            )

                            // Asks for the email and public_profile read permissions, using the
                            // callback manager registered above.
                            LoginManager.getInstance().logInWithReadPermissions(
                                context,
                                mCallbackManager,
                                arrayListOf(
                                    "email",
                                    "public_profile"
                                )
                            )
                        }
                    }
                }
                is WelcomeEvent.Idle -> {
                }
            }
        }

        // Runs after every change of the event key, including null and Idle, so it is not tied to
        // a sign-in having started.
        model.viewModelScope.launch {
            resetEventCollector(model)
        }
    }
    // On every resume, tags the page with BraveMex and then records a screen view with the view
    // model's analytics tracker.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // A BraveMex failure is logged and does not stop the analytics tag below.
            try {
                SDK.tagPage("Landing")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            model.analyticsTracker.trackScreenView("WelcomeScreen")
        }
    }

    // When isBiometricEnabled is true, each of the three sign-up taps calls setEmail with a label
    // instead of starting sign-in. The labels "email", "google" and "facebook" are the same values
    // onClearPreference switches on through currentState.provider.
    WelcomeContent(
        uiState = model.currentState,
        onSignInClicked = { onSignIn() },
        onEmailChange = model::onEmailChange,
        innerPadding = innerPadding,
        onCreateAccount = {
            keyboardController?.hide()
            if (model.currentState.isBiometricEnabled == true) {
                model.setEmail(email = "email")
            } else {
                model.submitEmail()
            }
        },
        onGoogleSignUp = {
            if (model.currentState.isBiometricEnabled == true) {
                model.setEmail(email = "google")
            } else {
                model.startGoogleSignIn()
            }
        },
        onFacebookSignUp = {
            if (model.currentState.isBiometricEnabled == true) {
                model.setEmail(email = "facebook")
            } else {
                model.startFacebookSignIn()
            }
        },
        onTermsClick = onTermsClick,
        onHideDialog = {
            model.uiState.value = model.currentState.copy(
                showClearPrefDialog = false
            )
        },
        onClearPreference = {
            // Turn off biometric sign-in, then continue with the provider that was picked
            model.viewModelScope.launch {
                // Launched without waiting, so the provider switch below runs before biometric
                // disabling has finished. A provider outside the three labels starts nothing.
                DisableBiometricAuthCoroutine(model)()
            }
            when (model.currentState.provider) {
                "google" -> {
                    model.startGoogleSignIn()
                }
                "email" -> {
                    model.submitEmail()
                }
                "facebook" -> {
                    model.startFacebookSignIn()
                }
            }
        }
    )
}

/**
 * Stateless renderer: it reads only the given WelcomeUIState and reports user actions through the
 * lambdas.
 */
@Composable
fun WelcomeContent(
    uiState: WelcomeUIState,
    onSignInClicked: () -> Unit,
    onEmailChange: (String) -> Unit,
    innerPadding: PaddingValues,
    onCreateAccount: () -> Unit,
    onGoogleSignUp: () -> Unit,
    onFacebookSignUp: () -> Unit,
    onTermsClick: () -> Unit,
    onHideDialog: () -> Unit,
    onClearPreference: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        // Shown only while showClearPrefDialog is exactly true, so null hides it. Confirming hides
        // the dialog first and then clears the preference.
        ConfirmDialog(
            title = stringResource(id = R.string.heads_up_title),
            message = stringResource(id = R.string.clear_bio_metric_pref_msg),
            confirmText = stringResource(id = R.string.confirm),
            dismissText = stringResource(id = R.string.go_back),
            show = uiState.showClearPrefDialog == true,
            onDismiss = onHideDialog,
            onConfirm = {
                onHideDialog()
                onClearPreference()
            }
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Builds the list items from the state, passing on each callback unchanged.
            WelcomeListBuilder(
                state = uiState,
                onCreateAccount = onCreateAccount,
                onEmailChanged = onEmailChange,
                onGoogleClick = onGoogleSignUp,
                onFacebookClick = onFacebookSignUp,
                onSignInClick = onSignInClicked,
                onTermsClick = onTermsClick
            )
        }
    }
}
