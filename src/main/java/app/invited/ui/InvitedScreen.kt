/*
 * Renders the waitlist-invited screen and turns view-model state changes into navigation.
 * InvitedScreen runs an effect keyed on uiState.onAction: when the action is SIGN_OUT it calls
 * onSignOut, then resets the action to IDLE. Button taps go down to InvitedContent, which holds no
 * state and only lays out images, the message and two buttons. Sign-up reads the saved user from
 * uiState, and sign-out runs signOutAction in the view model's scope, which posts SIGN_OUT for the
 * effect to handle. A screen-view event is tracked on resume.
 */
package app.invited.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.waitlist.invited.InvitedViewModel
import app.ui.LifecycleEventEffect
import app.ui.LabeledButton
import app.ui.TextButton
import kotlinx.coroutines.launch
import modifiers.decorated

@Composable
fun InvitedScreen(
    model: InvitedViewModel = hiltViewModel(),
    onSignOut: () -> Unit,
    onSignUp: (email: String) -> Unit,
    innerPadding: PaddingValues = PaddingValues(),
) {
    // Resetting to IDLE below changes the key and restarts this block, and the IDLE guard then
    // makes that second run do nothing.
    LaunchedEffect(model.uiState.onAction) {
        if (model.uiState.onAction != InvitedAction.IDLE) {
            // Only SIGN_OUT has a handler; any other non-IDLE action is simply cleared without
            // navigating.
            when (model.uiState.onAction) {
                InvitedAction.SIGN_OUT -> {
                    onSignOut()
                }

                else -> {
                }
            }
            // Consumes the action: going back to IDLE means a later SIGN_OUT changes the key again
            // and fires the effect once more.
            model.uiState =
                model.uiState.copy(onAction = InvitedAction.IDLE)
        }
    }

    // A tap before any user is loaded (user is null) does nothing; a loaded user with a null email
    // still calls onSignUp, with an empty string.
    InvitedContent(
        onSignUp = {
            model.uiState.user?.let { onSignUp(it.email ?: "") }
        },
        onSignOut = {
            model.viewModelScope.launch {
                // Navigation is not started here; signOutAction posts SIGN_OUT, and the effect
                // above then calls onSignOut.
                model.signOutAction()
            }
        },
        innerPadding = innerPadding
    )
    // Each ON_RESUME event tracks a new screen view, so coming back to this screen counts again;
    // other lifecycle events are ignored.
    LifecycleEventEffect { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                model.analyticsTracker.trackScreenView("InvitedScreen")
            }
            else -> {}
        }
    }
}

@Composable
internal fun InvitedContent(
    onSignUp: () -> Unit,
    onSignOut: () -> Unit,
    innerPadding: PaddingValues,
) {
    Surface {
        // Only the start and end insets of innerPadding are applied, both worked out with
        // left-to-right direction; the top and bottom insets are dropped.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                    end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                )
        ) {
            // Weight 1 gives this image whatever height is left after the other children are
            // measured, at 70% of the width, and Fit keeps its aspect ratio inside that box.
            Image(
                modifier = Modifier
                    .fillMaxWidth(0.7F)
                    .weight(1F),
                painter = painterResource(id = R.drawable.popcorn_card),
                contentDescription = "",
                contentScale = ContentScale.Fit,
            )
            Image(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(id = R.string.invited_waitlist_message),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3,
                modifier = Modifier
                    .fillMaxWidth(1F),
            )
            // Its height is 0.4 of the max height it is offered when measured, which keeps a band
            // for the buttons while the weighted image shrinks to fit the rest.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxHeight(0.4F),
            ) {
                // The 8 dp bottom padding spaces the sign-up button from the sign-out text button
                // below it.
                LabeledButton(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = stringResource(id = R.string.invited_button_sign_up),
                    onClick = onSignUp
                )
                TextButton(
                    modifier = Modifier.fillMaxWidth(1F).decorated(),
                    text = stringResource(id = R.string.button_sign_out),
                    onClick = onSignOut
                )
            }
        }
    }
}
