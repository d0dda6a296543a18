/*
 * Builds the sign-in screen: SignInScreen reads the view model's state and event flow, wires up
 * Google and Facebook sign-in, biometric availability and error reporting, then hands plain
 * callbacks to the stateless SignInContent. The Google flow runs in steps: onGoogleSignIn sets
 * processingGoogleSignIn and calls startGoogleSignIn, signInResultEffect launches the intent for
 * the resulting event, and the launcher result either goes to createSocialSignIn or clears the
 * flag again. State changes are written straight to model.uiState as copies of model.currentState.
 * ReturningUserContent shows the saved name and email and runs a BiometricPrompt, calling
 * onBiometricSignIn on success and removeBasicDetails otherwise.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

import android.app.Activity
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.bravemex.core.SDK
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import app.theme.ThemeColors
import app.ui.ConfirmDialog
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.SnackbarMessage
import app.ui.TitleText

/**
 * Stateful Sign In composable
 */
@Composable
fun SignInScreen(
    onError: (error: SnackbarMessage) -> Unit,
    model: SignInViewModel = hiltViewModel(),
    onForgotPassword: () -> Unit,
    onUserSignIn: (showDialog: Boolean?) -> Unit,
    onSignUp: () -> Unit,
    innerPadding: PaddingValues = PaddingValues()
) {

    // Kept so onFacebookSignIn can check that it is an ActivityResultRegistryOwner and then pass
    // it to LoginManager.logIn.
    val context = LocalContext.current

    // Create SnackbarMessage
    val errorMessage = SnackbarMessage.ErrorMessage(
        title = stringResource(id = R.string.error),
        message = stringResource(id = R.string.unexpected_error),
        duration = SnackbarDuration.Long
    )

    // Create error message
    val error = stringResource(R.string.sign_in_email_password_invalid)

    // Nullable, so every use goes through ?. and skips hiding when no controller is available.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The sign-in effect below is keyed only on userSignIn, so this wrapper makes it call the
    // latest onUserSignIn rather than the one captured at first composition.
    val currentOnUserSignIn by rememberUpdatedState(onUserSignIn)
    // With initial = null, the first composition passes null to signInResultEffect, which launches
    // nothing but still resets the event.
    val signInState = model.signInEvents.collectAsState(initial = null)

    // Launcher for the Google sign-in intent
    val signInLauncher = rememberLauncherForActivityResult(contract =
    ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            try {
                // getResult throws ApiException when the returned Intent holds a failed sign-in.
                // On success the account's idToken is sent with the provider tag "google".
                val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    .getResult(ApiException::class.java)
                model.createSocialSignIn(account.idToken, "google")
            } catch (e: ApiException) {
                // On failure, clearing processingGoogleSignIn stops the UI from treating the
                // Google flow as still running.
                Log.e("SignIn", "Google sign-in failed", e)
                model.uiState.value = model.currentState.copy(processingGoogleSignIn = false)
            }
        }
        else if (result.resultCode == Activity.RESULT_CANCELED) {
            // A cancelled picker clears the flag the same way. Any other result code leaves the
            // state unchanged.
            model.uiState.value = model.currentState.copy(processingGoogleSignIn = false)
        }

    }

    // Notify the caller once the user has signed in
    LaunchedEffect(model.currentState.userSignIn) {
        // The effect reruns whenever the flag changes, including when it is reset just below. This
        // check skips that false run, so the callback fires once per sign-in.
        if (model.currentState.userSignIn) {
            currentOnUserSignIn(model.currentState.isBiometricEnabled)
            // Resetting the flag lets a later sign-in change the key again and trigger the
            // callback a second time.
            model.uiState.value = model.currentState.copy(userSignIn = false)
        }
    }

    // Report sign in errors
    LaunchedEffect(model.currentState.error) {
        // The cases are checked in order. Any other status, including none, reports nothing.
        with(model.currentState.error) {
            // An invalid-format error is shown inline through setErrorMessage rather than as a
            // snackbar, and its status is not reset here.
            if (this is SignInStatus.InvalidEmailFormat) {
                // The server's message when it sent one, else the generic invalid-credentials text
                model.setErrorMessage(model.currentState.errorMessage ?: error)
            }
            else if (this is SignInStatus.UserDoesNotExist) {
                // The status's own message is used when present, else the generic unexpected-error
                // snackbar.
                onError((model.currentState.error as SignInStatus.UserDoesNotExist).message ?: errorMessage)
                // Resetting changes this effect's key, so a later error of the same kind runs the
                // effect again instead of being missed.
                model.resetStatus()
            }else if(this is SignInStatus.Undefined){
                // Undefined errors always get the generic snackbar.
                onError(errorMessage)
                model.resetStatus()
            }
        }
    }

    // Keyed on the event value, so each new event runs signInResultEffect once inside this
    // effect's coroutine.
    LaunchedEffect(signInState.value) {
        signInResultEffect(signInState.value, model, signInLauncher)
    }

    // Read at composition, so SignInContent recomposes whenever currentState changes.
    val uiState = model.currentState

    // Stateless composable with subscription
    SignInContent(
        uiState = uiState,
        onEmailChange = model::onEmailChange,
        onPasswordChange = model::onPasswordChange,
        onUserSignIn = model::signIn,
        onForgotPassword = onForgotPassword,
        onSignUp = onSignUp,
        innerPadding = innerPadding,
        onGoogleSignIn = {
            keyboardController?.hide()
            model.uiState.value = model.currentState.copy(processingGoogleSignIn = true)
            model.startGoogleSignIn()
        },
        onFacebookSignIn = {
            keyboardController?.hide()
            if (context is ActivityResultRegistryOwner) {
                // A new CallbackManager is made on each tap and passed both to registerCallback
                // and to logIn, so results from this login reach FacebookLoginListener(model).
                val callbackManager = CallbackManager.Factory.create()
                val loginManager = LoginManager.getInstance()
                // Logging out first means every tap starts a fresh Facebook login instead of
                // reusing a previous session.
                loginManager.logOut()
                loginManager.registerCallback(callbackManager, FacebookLoginListener(model))
                // Asks for the email and public_profile permissions. When the context is not an
                // ActivityResultRegistryOwner, the tap only hides the keyboard.
                LoginManager.getInstance().logIn(context, callbackManager, listOf("email", "public_profile"))
            }
        },
        removeBasicDetails = {
            if (model.currentState.isBiometricEnabled == true) {
                // With biometrics enabled, true opens the single-button security-setting dialog
                // and false opens the two-button clear-preferences dialog. In
                // ReturningUserContent, true comes from the biometric button when authentication
                // is unavailable, and false comes from the log-out link.
                model.uiState.value = if (it) {
                    model.currentState.copy(securitySettingChangedDialog = true)
                } else {
                    model.currentState.copy(showClearPrefDialog = true)
                }
            } else {
                // When biometrics are off or unknown (false or null), the saved details are
                // cleared and the user goes straight to sign-up with no dialog.
                model.clearUserBasicDetails()
                onSignUp()
            }
        },
        onBiometricSignIn = model::signInWithBiometric,
        onHideDialog = model::onHideDialog,
        onClearPreference = {
            model.onHideDialog()
            model.clearUserBasicDetails()
            onSignUp()
        }
    )

    // Runs on every resume, so biometric availability is rechecked after the user changes device
    // settings outside the app.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // canAuthenticate is true only when strong biometrics report BIOMETRIC_SUCCESS. Any
            // other status, such as none enrolled, makes it false.
            model.uiState.value = model.currentState.copy(
                canAuthenticate = model.biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                ) == BiometricManager.BIOMETRIC_SUCCESS
            )
            // A failure from BraveMex is logged and never interrupts resume handling.
            try {
                SDK.tagPage("Sign In")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            // Tracked on each resume, so coming back to this screen counts as another view.
            model.analytics.trackScreenView("SignInScreen")
        }
    }

}

/**
 * Stateless Sign In Content
 */
@Composable
fun SignInContent(
    uiState: SignInUIState,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onUserSignIn: () -> Unit,
    onForgotPassword: () -> Unit,
    onSignUp: () -> Unit,
    innerPadding: PaddingValues,
    onGoogleSignIn: () -> Unit,
    onFacebookSignIn: () -> Unit,
    removeBasicDetails: (removeBasicDetails: Boolean) -> Unit,
    onBiometricSignIn: () -> Unit,
    onHideDialog: () -> Unit,
    onClearPreference: () -> Unit
) {
    // Passed down to the list content, which receives the same controller used elsewhere on this
    // screen.
    val keyboardController = LocalSoftwareKeyboardController.current

    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {

        // The two-button dialog: dismissing only hides it. Confirming hides it and then runs
        // onClearPreference, which in SignInScreen hides it again, clears the saved details and
        // opens sign-up.
        ConfirmDialog(
            title = stringResource(R.string.heads_up_title),
            message = stringResource(R.string.clear_bio_metric_pref_msg),
            dismissText = stringResource(R.string.go_back),
            confirmText = stringResource(R.string.confirm),
            show = uiState.showClearPrefDialog,
            onDismiss = onHideDialog,
            onConfirm = {
                onHideDialog()
                onClearPreference()
            }
        )

        // Has one button and no onDismiss, so its only action clears the saved details and leads
        // to sign-up.
        ConfirmDialog(
            title = stringResource(R.string.heads_up_title),
            message = stringResource(R.string.clear_bio_metric_pref_msg),
            confirmText = stringResource(R.string.continue_button),
            singleButton = true,
            show = uiState.securitySettingChangedDialog,
            onConfirm = {
                onHideDialog()
                onClearPreference()
            }
        )

        // Remember-me changes are routed to removeBasicDetails, and continue-with-email to
        // onBiometricSignIn.
        LazyColumn(modifier = Modifier.fillMaxSize(),
            content = SignInLazyListContent(
                state = uiState,
                paddingValues = innerPadding,
                keyboardController = keyboardController,
                onEmailChanged = onEmailChange,
                onPasswordChanged = onPasswordChange,
                onSignInClick = onUserSignIn,
                onForgotPasswordClick = onForgotPassword,
                onSignUpClick = onSignUp,
                onGoogleSignInClick = onGoogleSignIn,
                onFacebookSignInClick = onFacebookSignIn,
                onRememberMeChanged = removeBasicDetails,
                onContinueWithEmail = onBiometricSignIn
            )
        )

    }
}

/**
 * Shows the returning user's saved identity with a biometric login button and a log-out link. Both
 * actions report back only through the two callbacks.
 */
@Composable
fun ReturningUserContent(
    uiState: SignInUIState,
    onBiometricSignIn: () -> Unit,
    removeBasicDetails: (removeBasicDetails: Boolean) -> Unit,
){

    // Member variables
    val name = uiState.userBasicDetails?.name.orEmpty()
    // orEmpty makes missing details show as empty text rather than failing.
    val email = uiState.userBasicDetails?.email.orEmpty()
    // Resolved here because the button's onClick lambda is not composable and cannot call
    // stringResource.
    val title = stringResource(R.string.login_to_talvelin)
    val message = stringResource(R.string.verify_your_identity)
    val confirm = stringResource(R.string.log_in_with_biometric)
    val cancel = stringResource(R.string.change_account)
    val logOut = stringResource(R.string.log_out_button)

    Column {
        Icon(
            imageVector = Icons.Filled.AccountCircle,
            contentDescription = "",
            modifier = Modifier
                .size(128.dp)
                .align(Alignment.CenterHorizontally)
                .padding(20.dp),
            tint = ThemeColors.InfoBlue)
        Spacer(Modifier.height(20.dp))
        TitleText(
            text = name,
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.CenterHorizontally)
                .testTag("lr-hide"),
            style = MaterialTheme.typography.displayMedium)
        Spacer(Modifier.height(20.dp))
        Box(
            modifier = Modifier
                .height(56.dp)
                .padding(horizontal = 36.dp)
                .background(
                    ThemeColors.FieldBackground,
                    RoundedCornerShape(dimensionResource(R.dimen.size_8))
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically){
                Image(
                    painter = painterResource(id = R.drawable.ic_user),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp)
                )
                // weight(1f) gives the email the width left beside the icon, and a single line
                // with ellipsis cuts off long addresses.
                Text(text = email,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 10.dp)
                        .testTag("lr-hide"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall)
            }
        }
        Spacer(Modifier.height(20.dp))

        // BiometricPrompt needs a FragmentActivity, so this cast requires one as the host and
        // throws otherwise.
        val activity = LocalContext.current as FragmentActivity
        // Authentication callbacks are delivered on the main thread through this executor.
        val executor = (LocalContext.current as FragmentActivity).mainExecutor
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            // Errors, including a cancelled prompt, and rejected attempts are ignored and leave
            // the screen as it is. Only a success calls onBiometricSignIn.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}

            override fun onAuthenticationFailed() {}

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onBiometricSignIn()
            }
        }
        // Rebuilt on each recomposition together with its callback, so it always calls the current
        // onBiometricSignIn.
        val biometricPrompt = BiometricPrompt(activity, executor, callback)

        LabeledButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            text = confirm,
            isLoading = uiState.processingBiometricSignIn,
            onClick = {
                if (uiState.canAuthenticate) {
                    // API 28 and 29 do not support device credentials together with strong biometrics
                    val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setSubtitle(message)
                        .apply {
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P ||
                                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                            ) {
                                setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                                // The prompt builder requires negative button text whenever device
                                // credentials are not allowed.
                                setNegativeButtonText("Cancel")
                            } else {
                                // No negative button is set here because the builder rejects one
                                // when DEVICE_CREDENTIAL is allowed, and the system then offers
                                // the PIN or pattern fallback.
                                setAllowedAuthenticators(
                                    BiometricManager.Authenticators.BIOMETRIC_STRONG or
                                        BiometricManager.Authenticators.DEVICE_CREDENTIAL
                                )
                            }
                        }
                        .build()
                    // Shows the prompt. The outcome arrives only through the callback above.
                    biometricPrompt.authenticate(promptInfo)
                } else {
                    removeBasicDetails(true)
                }
            },
            enabled = true
        )
        Row(modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically){
            Text(text = cancel,
                modifier = Modifier.padding(end = 4.dp),
                color = Color.LightGray,
                style = MaterialTheme.typography.titleMedium
            )
            // The log-out link passes false. With biometrics enabled this opens the two-button
            // clear-preferences dialog; otherwise the saved details are cleared and sign-up opens.
            ClickableText(
                text = AnnotatedString(text = logOut),
                style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary),
                onClick = { removeBasicDetails(false)}
            )
        }
    }
}
