/*
 * Renders the My Card screen as a centered column: a heading, the virtual card area and a usage
 * hint. MyCardContent maps the MyCardStatus in the given state onto a CardState for CardContent,
 * so it never touches the view model itself. MyCardScreen reads uiState from a Hilt view model and
 * wires retry to relaunch fetchVirtualCard in the view model scope. On every resume it tags the
 * page and records a screen view.
 */
package app.presentation.mycard

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.theme.ThemeColors
import app.ui.CardContent
import app.ui.CardState
import app.ui.LifecycleEventEffect
import com.devcycle.sdk.android.api.trackScreenView
import com.bravemex.core.SDK
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.mycard.MyCardViewModel
import androidx.compose.material.MaterialTheme
import kotlinx.coroutines.launch

/**
 * Stateless UI content of the My Card screen.
 */
@Composable
fun MyCardContent(
  state: MyCardUIState,
  modifier: Modifier = Modifier,
  padding: PaddingValues = PaddingValues(),
  onRetry: () -> Unit,
) {
  // Horizontal padding is fixed at 24dp; only the top and bottom insets come from the caller's
  // padding.
  Surface(
    modifier =
      modifier
        .fillMaxSize()
        .padding(
          start = 24.dp,
          top = padding.calculateTopPadding(),
          end = 24.dp,
          bottom = padding.calculateBottomPadding()
        )
  ) {
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(Modifier.height(16.dp))
      Text(
        text = stringResource(R.string.my_card_your_talvelin_virtual_card),
        color = ThemeColors.InfoBlue,
        style = MaterialTheme.typography.body1,
      )
      Spacer(Modifier.height(16.dp))

      // Idle and Loading both show the loading card, so the screen looks the same before the first
      // fetch starts; only Error gets the retry callback.
      val cardState = when (val status = state.status) {
        is MyCardStatus.Idle,         -> CardState.Loading
        is MyCardStatus.Loading       -> CardState.Loading
        is MyCardStatus.Data    -> CardState.Data(status.card)
        is MyCardStatus.Error   -> CardState.Error(onRetry = onRetry)
      }
      CardContent(status = cardState)

      Spacer(Modifier.height(16.dp))
      Text(
        text = stringResource(R.string.my_card_use_your_virtual_card),
        color = ThemeColors.InfoBlue,
        style = MaterialTheme.typography.body1,
      )
    }
  }
}
/**
 * Connected version that uses the ViewModel.
 */
@Composable
fun MyCardScreen(
  model: MyCardViewModel = hiltViewModel(),
  padding: PaddingValues = PaddingValues(),
) {
  // The delegated read subscribes this composable to uiState, so each status change recomposes the
  // content.
  val state by model.uiState
  MyCardContent(
    state = state,
    modifier = Modifier,
    padding = padding,
    onRetry = { model.viewModelScope.launch { fetchVirtualCard(model) } }
  )
  // Only ON_RESUME triggers tracking, so each return to the screen is tracked again.
  LifecycleEventEffect { _, event ->
    if (event == Lifecycle.Event.ON_RESUME) {
      // A tagging failure is logged and does not stop the screen view tracking below.
      try {
        SDK.tagPage("Account/My Card")
      } catch (e: Throwable) {
        Log.e("BraveMexService", "Unable to tag page", e)
      }
      model.userRepository.trackScreenView("MyCardScreen")
    }
  }
}
