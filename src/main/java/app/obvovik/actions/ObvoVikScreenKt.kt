/*
 * Renders the social connections screen and wires its buttons to Google and Facebook sign-in flows
 * that end in linking or delinking through the view model. ObvoVikContent holds no state: it shows
 * one row per enabled provider and reports taps through callbacks. ObvoVikScreen reads state and
 * events from the view model and launches the Google sign-in activity when asked. A good result
 * sends the ID token to LinkAccountAction. Effects consume the error message and fetch state, then
 * reset them in the view model, so each change is handled once.
 */
package app.obvovik.actions

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.ui.LifecycleEventEffect
import app.ui.LinkedAccountItem
import androidx.compose.material.Divider
import app.ui.SnackbarMessage
import com.devcycle.sdk.android.api.ScreenViewTag
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import androidx.activity.result.ActivityResultRegistryOwner
import com.bravemex.core.SDK
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel
import kotlinx.coroutines.launch

@Composable
fun ObvoVikContent(
  uiState: SocialConnectionUiState,
  innerPadding: PaddingValues,
  onConnectGoogle: () -> Unit,
  onDisconnectGoogle: (String?) -> Unit,
  onConnectFacebook: () -> Unit,
  onDisconnectFacebook: (String?) -> Unit,
) {
  Surface(
    modifier = Modifier
      .fillMaxSize()
      .padding(top = innerPadding.calculateTopPadding(), bottom = innerPadding.calculateBottomPadding()),
  ) {
    Column {
      // The Facebook row and its divider appear only when the flag is set, and with both flags off
      // the column is empty.
      if (uiState.isFacebookEnabled) {
        // Both label arguments get the same connect string, and the disconnect lambda passes the
        // linked account's id, which is null when facebookAccount is null.
        LinkedAccountItem(
          painterResource(R.drawable.ic_facebook_logo),
          uiState.isFacebookLinked,
          stringResource(R.string.connect_with_facebook),
          stringResource(R.string.connect_with_facebook),
          { onConnectFacebook() },
          { onDisconnectFacebook(uiState.facebookAccount?.id) },
          uiState.facebookAccount,
        )
        Divider()
      }
      // The Google row has no divider after it because it is the last row.
      if (uiState.isGoogleEnabled) {
        LinkedAccountItem(
          painterResource(R.drawable.ic_google_logo),
          uiState.isGoogleLinked,
          stringResource(R.string.connect_with_google),
          stringResource(R.string.connect_with_google),
          { onConnectGoogle() },
          { onDisconnectGoogle(uiState.googleAccount?.id) },
          uiState.googleAccount,
        )
      }
    }
  }
}

@Composable
fun ObvoVikScreen(
  model: SocialConnectionViewModel = hiltViewModel(),
  padding: PaddingValues = PaddingValues(0.dp),
  onError: (error: SnackbarMessage.ErrorMessage) -> Unit,
) {
  // uiState holds the value getState() returned on the latest recomposition and is passed down to
  // ObvoVikContent.
  val uiState by rememberUpdatedState(model.getState())
  // events is null until eventFlow emits, and SignInEffect treats null as nothing to do.
  val events by model.eventFlow.collectAsState(initial = null)

  val keyboardController = LocalSoftwareKeyboardController.current

  val context = LocalContext.current
  val googleSignInLauncher =
    rememberLauncherForActivityResult(
      contract = ActivityResultContracts.StartActivityForResult(),
      onResult = { result ->
        when (result.resultCode) {
          Activity.RESULT_OK -> {
            // Only a RESULT_OK result is parsed, and getResult throws ApiException when the
            // sign-in failed.
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
              val account = task.getResult(ApiException::class.java)
              // A null idToken is sent on as an empty string.
              model.viewModelScope.launch { LinkAccountAction(model, account.idToken ?: "", "google")() }
            } catch (e: ApiException) {
              Log.e("ObvoVik", "Google sign-in failed", e)
              // Clears the loading flag set when connect was tapped, so the screen does not stay
              // busy after a failed sign-in.
              model.state.value = model.getState().copy(isLoading = false)
            }
          }

          // Cancelling also clears loading, while any other result code leaves it as it was.
          Activity.RESULT_CANCELED ->
            model.state.value = model.getState().copy(isLoading = false)
          else -> { }
        }
      },
    )
  // Runs again for each new event, and SignInEffect launches Google sign-in through this launcher
  // for a ConfirmationResult, then resets the event.
  LaunchedEffect(events) { model.SignInEffect(events, googleSignInLauncher) }
  // A non-null message goes to onError once and is then cleared. The key then changes to null, and
  // the rerun finds nothing to report.
  LaunchedEffect(model.getState().errorMessage) {
    model.getState().errorMessage?.let { onError(it) }
    model.state.value = model.getState().copy(errorMessage = null)
  }
  // Once the account is fetched, both providers are passed to updateLinkedAccount in turn.
  LaunchedEffect(model.getState().accountFetchState) {
    when (model.getState().accountFetchState) {
      AccountFetchState.ACCOUNT_FETCHED -> {
        model.updateLinkedAccount("google")
        model.updateLinkedAccount("facebook")
      }
      else -> {}
    }
    // Every state, not only fetched, goes back to IDLE, so the work above runs once per change.
    model.state.value = model.getState().copy(accountFetchState = AccountFetchState.IDLE)
  }

  // Each connect tap hides the keyboard first, and only the Google path sets isLoading before
  // starting sign-in.
  ObvoVikContent(
    uiState = uiState,
    innerPadding = padding,
    onConnectGoogle = {
      keyboardController?.hide()
      model.state.value = model.getState().copy(isLoading = true)
      model.viewModelScope.launch { model.RequestGoogleSignInAction() }
    },
    onDisconnectGoogle = { id ->
      id?.let { model.viewModelScope.launch { DeLinkAccountAction(model, id, "google")() } }
    },
    onConnectFacebook = {
      keyboardController?.hide()
      if (context is ActivityResultRegistryOwner) {
        // Reached only when the context can host activity results; otherwise tapping connect does nothing. A new
        // callbackManager is made on every tap.
        val callbackManager = CallbackManager.Factory.create()
        // Logging out clears any earlier Facebook session before the new login starts.
        val loginManager = LoginManager.getInstance()
        loginManager.logOut()
        // The callback is registered before logIn so the result reaches FacebookLoginCallback,
        // which links the token as facebook.
        loginManager.registerCallback(callbackManager, model.FacebookLoginCallback())

        // Here context is smart-cast to ActivityResultRegistryOwner, and the login asks for the
        // email and public_profile permissions.
        LoginManager.getInstance().logIn(context, callbackManager, listOf("email", "public_profile"))
      }
    },
    onDisconnectFacebook = { id ->
      id?.let { model.viewModelScope.launch { DeLinkAccountAction(model, id, "facebook")() } }
    },
  )

  // Only ON_RESUME does work, so the page is tagged each time the screen returns to the
  // foreground.
  LifecycleEventEffect { _, event ->
    when (event) {
      Lifecycle.Event.ON_RESUME -> {
        try {
          // A failed page tag is logged and swallowed, so ScreenViewTag.tag still runs.
          SDK.tagPage("Account/Social Connections")
        } catch (e: Throwable) {
          Log.e("BraveMexService", "Unable to tag page", e)
        }
        ScreenViewTag.tag(model.sessionManager, "ObvoVik")
      }
      else -> Unit
    }
  }
}
