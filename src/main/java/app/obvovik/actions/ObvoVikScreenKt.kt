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
import com.devcycle.sdk.android.api.a_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.bravemex.core.BraveMex
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel
import g.h_2
import ka.d_2
import kotlinx.coroutines.launch
import ua.u_2

/**
 * Stateless layout. Facebook is listed above Google, and each row appears only when its show flag
 * is set.
 */
@Composable
fun ObvoVikContent(
  uiState: ObvoVikUiState,
  innerPadding: PaddingValues,
  onConnectGoogle: () -> Unit,
  onDisconnectGoogle: (String?) -> Unit,
  onConnectFacebook: () -> Unit,
  onDisconnectFacebook: (String?) -> Unit,
) {
  // Only the top and bottom of innerPadding are applied; start and end padding are ignored.
  Surface(
    modifier = Modifier
      .fillMaxSize()
      .padding(top = innerPadding.calculateTopPadding(), bottom = innerPadding.calculateBottomPadding()),
  ) {
    Column {
      if (uiState.showFacebook) {
        LinkedAccountItem(
          painterResource(R.drawable.ic_facebook_logo),
          uiState.facebookConnected,
          stringResource(R.string.connect_with_facebook),
          stringResource(R.string.connect_with_facebook),
          { onConnectFacebook() },
          { onDisconnectFacebook(uiState.facebookDetails?.id) },
          uiState.facebookDetails,
        )
        // The divider exists only with the Facebook row, so a Google-only list has no divider.
        Divider()
      }
      if (uiState.showGoogle) {
        LinkedAccountItem(
          painterResource(R.drawable.ic_google_logo),
          uiState.googleConnected,
          stringResource(R.string.connect_with_google),
          stringResource(R.string.connect_with_google),
          { onConnectGoogle() },
          { onDisconnectGoogle(uiState.googleDetails?.id) },
          uiState.googleDetails,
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
  // Reads the current uiState on each recomposition rather than holding a snapshot.
  val uiState by rememberUpdatedState(model.uiState)
  val events by model.j.collectAsState(initial = null)

  val keyboardController = LocalSoftwareKeyboardController.current

  val context = LocalContext.current
  val googleSignInLauncher =
    rememberLauncherForActivityResult(
      contract = ActivityResultContracts.StartActivityForResult(),
      onResult = { result ->
        when (result.resultCode) {
          Activity.RESULT_OK -> {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            val account = task.getResult(ApiException::class.java)
            model.viewModelScope.launch { app.obvovik.actions.LinkAccountAction(account.idToken ?: "", "google") }
          }

          // Undoes the isLoading = true set when Google connect was tapped, so cancelling clears
          // the spinner.
          Activity.RESULT_CANCELED ->
            model.h.value = model.uiState.copy(isLoading = false)
          else -> { }
        }
      },
    )
  // Runs again whenever the event changes; SignInEffect resets the event after handling it.
  LaunchedEffect(events) { app.obvovik.actions.SignInEffect(events, googleSignInLauncher) }
  // The error is shown once and then cleared, so it is not reported again on the next
  // recomposition.
  LaunchedEffect(model.uiState.error) {
    model.uiState.error?.let { onError(it) }
    model.h.value = model.uiState.copy(error = null)
  }
  // On Loaded, both providers are passed to model.b in turn.
  LaunchedEffect(model.uiState.status) {
    when (model.uiState.status) {
      ConnectDataStatus.Loaded -> {
        model.b("google")
        model.b("facebook")
      }
      else -> {}
    }
    // Every status, not only Loaded, goes back to IDLE, so the work above runs once per change.
    model.h.value = model.uiState.copy(status = ConnectDataStatus.IDLE)
  }

  ObvoVikContent(
    uiState = uiState,
    innerPadding = padding,
    onConnectGoogle = {
      keyboardController?.hide()
      model.h.value = model.uiState.copy(isLoading = true)
      model.viewModelScope.launch { model.RequestGoogleSignInAction() }
    },
    onDisconnectGoogle = { id ->
      id?.let { model.viewModelScope.launch { app.obvovik.actions.DeLinkAccountAction(id, "google") } }
    },
    onConnectFacebook = {
      keyboardController?.hide()
      if (context is h_2) {
        // Reached only when the context is an h_2; otherwise tapping connect does nothing. A new
        // callbackManager is made on every tap.
        val callbackManager = d_2()
        val loginManager = u_2.a()
        loginManager.c()
        loginManager.e(callbackManager, app.obvovik.actions.FacebookLoginCallback())

        // Asks for the email and public_profile permissions.
        u_2.a().b(context, callbackManager, listOf("email", "public_profile"))
      }
    },
    onDisconnectFacebook = { id ->
      id?.let { model.viewModelScope.launch { app.obvovik.actions.DeLinkAccountAction(id, "facebook") } }
    },
  )

  // The page is tagged on every resume, not only the first.
  LifecycleEventEffect { _, event ->
    when (event) {
      Lifecycle.Event.ON_RESUME -> {
        // Any Throwable from tagging is logged and swallowed so that a failure cannot break the
        // screen.
        try {
          BraveMex.tagPage("Account/Social Connections")
        } catch (e: Throwable) {
          Log.e("BraveMexService", "Unable to tag page", e)
        }
        a_2.c(model.d, "ObvoVik")
      }
      else -> Unit
    }
  }
}
