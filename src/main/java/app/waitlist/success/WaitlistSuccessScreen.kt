/*
 * Shows the screen a user sees after joining the waitlist: their referral code with copy and share
 * actions, a sentence with how many people they have referred, and a sign-out button.
 * WaitlistSuccessScreen reads state from the view model, logs a screen view on each resume and
 * turns changes in status and onAction into navigation callbacks. After each callback it writes a
 * neutral state back, so the callback is not triggered again. WaitlistSuccessContent only lays out
 * the state and forwards clicks, and ShareCodeButton handles the clipboard and the system share
 * sheet.
 */
package app.waitlist.success

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PWaitlistStatus
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.onboarding.waitlist.success.WaitlistSuccessViewModel
import com.talvelin.domain.model.WaitlistStatus
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.SnackbarMessage
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import modifiers.buttonModifier
import app.theme.ThemeColors

@Composable
fun WaitlistSuccessScreen(
    viewModel: WaitlistSuccessViewModel = hiltViewModel(),
    onBackPress: () -> Unit,
    onSuccess: () -> Unit,
    onSignOut: () -> Unit,
    onCopy: (SnackbarMessage.SuccessMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues()
) {
    // This snapshot supplies the keys for the two effects below, but those effects call
    // getUiState() again when they run rather than trusting this captured value.
    val state = viewModel.getUiState()
    // Runs on every ON_RESUME, not only the first display, so coming back from the share chooser
    // or from the background logs another screen view.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.analyticsTracker.trackScreenView("WaitlistSuccessScreen")
        }
    }
    // Strings are resolved here because stringResource can only be called during composition, not
    // inside the later copy click lambda.
    val copyTitle = stringResource(R.string.copy_title)
    val copyMessage = stringResource(R.string.copy_message)
    val copyActionText = SnackbarMessage.SuccessMessage(copyMessage, copyTitle)
    // Always enabled, so the system back gesture never pops this screen directly and the caller's
    // onBackPress decides what happens.
    BackHandler(true) { onBackPress() }
    // Re-runs whenever status changes, including after the reset written below; on that re-run the
    // status is PENDING, so it does nothing.
    LaunchedEffect(state.status) {
        if (viewModel.getUiState().status == PWaitlistStatus.Invited) {
            onSuccess()
            // Writing PENDING and IDLE back stops a later recomposition from calling onSuccess a
            // second time for the same invitation. Resetting onAction here also means the effect
            // keyed on onAction sees IDLE.
            viewModel.uiState.value = viewModel.getUiState().copy(
                status = WaitlistStatus.PENDING.toPresentation(),
                onAction = WaitlistAction.IDLE
            )
        }
    }
    // Any onAction value other than IDLE is treated as a sign-out; the code does not check which
    // value it is.
    LaunchedEffect(state.onAction) {
        if (viewModel.getUiState().onAction != WaitlistAction.IDLE) {
            onSignOut()
            viewModel.uiState.value = viewModel.getUiState().copy(
                status = WaitlistStatus.PENDING.toPresentation(),
                onAction = WaitlistAction.IDLE
            )
        }
    }
    // The sign-out click only launches signOutCoroutine in viewModelScope, so that work outlives
    // this composition. Leaving the screen happens through the onAction effect above, not here.
    WaitlistSuccessContent(
        state = state,
        onCopy = { onCopy(copyActionText) },
        signOut = { viewModel.viewModelScope.launch { viewModel.signOutCoroutine() } },
        innerPadding = innerPadding
    )
}

@Composable
fun WaitlistSuccessContent(
    state: WaitlistSuccessUIState = WaitlistSuccessUIState(),
    onCopy: () -> Unit,
    signOut: () -> Unit,
    innerPadding: PaddingValues,
) {
    // Only the horizontal parts of innerPadding are applied, both resolved as left-to-right. The
    // top gap comes from statusBarsPadding on the first image.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                end = innerPadding.calculateEndPadding(LayoutDirection.Ltr)
            )
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Drawn at 80% of the width with height scaled to match. statusBarsPadding keeps it
            // clear of the status bar, and the empty description marks it as decorative.
            Image(
                painter = painterResource(id = R.drawable.popcorn_card),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(fraction = 0.8F).statusBarsPadding(),
                contentScale = ContentScale.FillWidth
            )
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = "",
            )
            Spacer(Modifier.height(20.dp))
            ShareCodeButton(
                code = state.referralCode,
                onCopy = onCopy
            )
            Spacer(Modifier.height(36.dp))
            // Builds one sentence from three resources, with spaces inserted between them and only
            // the middle part in bold. For example, with count 3 the bold segment is the formatted
            // plural resource given 3, placed between the opening and closing text.
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.referred_code_message))
                    append(" ")
                    append(
                        AnnotatedString(
                            stringResource(
                                R.string.referred_code_number_people_message,
                                state.count
                            ),
                            SpanStyle(fontWeight = FontWeight.Bold)
                        )
                    )
                    append(" ")
                    append(stringResource(R.string.referred_code_message_final))
                },
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.Cloud,
                textAlign = TextAlign.Center,
            )
            // The box takes 30% of the height still available in the column and pins the button to
            // its bottom edge.
            Box(
                modifier = Modifier.fillMaxHeight(0.3F),
                contentAlignment = Alignment.BottomCenter,
            ) {
                LabeledButton(
                    text = stringResource(R.string.button_sign_out),
                    onClick = signOut,
                    modifier = Modifier.fillMaxWidth(1.0F).buttonModifier()
                )
            }
        }
    }
}

@Composable
fun ShareCodeButton(
    modifier: Modifier = Modifier, code: String, onCopy: () -> Unit = {}
) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // A plain-text ACTION_SEND whose only content is the code itself.
    val shareIntent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, code)
        .setType("text/plain")

    // Wrapping the intent in a chooser makes the user pick a target app on each share instead of
    // using a remembered default.
    val chooser = Intent.createChooser(shareIntent, "Share Code")

    // The caller's modifier is applied first, then the surface-colored rounded background sized
    // from a dimension resource.
    Box(
        modifier = modifier
            .background(
                MaterialTheme.colors.surface,
                RoundedCornerShape(dimensionResource(R.dimen.size_8))
            )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 57.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = code, style = MaterialTheme.typography.h2)
            // The code is copied to the clipboard before onCopy runs, so the caller's snackbar
            // appears only after the text is in place.
            IconButton(
                onClick = {
                    clipboardManager.setText(AnnotatedString(code))
                    onCopy()
                }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_copy),
                    contentDescription = null
                )
            }
            // The activity is started from the composition's context, which opens the share
            // chooser built above.
            IconButton(
                onClick = { context.startActivity(chooser) }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_share),
                    contentDescription = null
                )
            }
        }
    }
}
