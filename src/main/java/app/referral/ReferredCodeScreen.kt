/*
 * Shows the referral-code onboarding screen and passes the view model's results back to the
 * caller. ReferredCodeScreen reads viewModel.uiState and hands it to the stateless
 * ReferredCodeForm, whose text input and button call back into the view model's update and check
 * methods. Three effects each watch one part of that state (the status, the error and the saved
 * flag), call the matching callback and then call resetStatus. ReferredMessageSection draws the
 * heading text above the form.
 */
package app.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PWaitlistStatus
import com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel
import app.ui.CodeInputField
import app.ui.LifecycleEventEffect
import app.ui.SnackbarMessage
import modifiers.buttonPadding
import app.theme.ThemeColors
import app.ui.LabeledButton

/*
 * Onboarding screen where a referred user enters a referral code.
 */
@Composable
fun ReferredCodeScreen(
    viewModel: ReferredCodeViewModel,
    onComplete: (PWaitlistStatus) -> Unit,
    onReferralCodeSaved: () -> Unit,
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // onComplete fires once the waitlist status is known
    LaunchedEffect(viewModel.uiState.status) {
        // Unknown counts as no result. Any other status goes to onComplete before resetStatus is
        // called.
        if (viewModel.uiState.status != PWaitlistStatus.Unknown) {
            onComplete(viewModel.uiState.status)
            viewModel.resetStatus()
        }
    }

    // Keyed on the error value, so the block runs again only when the error changes; a null error
    // does nothing.
    LaunchedEffect(viewModel.uiState.error) {
        viewModel.uiState.error?.let {
            onError(it)
            viewModel.resetStatus()
        }
    }

    // Only a true flag fires the callback; a change back to false reruns the block without effect.
    LaunchedEffect(viewModel.uiState.referralCodeSaved) {
        if (viewModel.uiState.referralCodeSaved) {
            onReferralCodeSaved()
            viewModel.resetStatus()
        }
    }

    ReferredCodeForm(
        state = viewModel.uiState,
        onCheckCode = viewModel::checkReferralCode,
        onValueChange = viewModel::updateReferralCode,
        contentPadding = contentPadding
    )

    // Logs a screen view on every ON_RESUME, so coming back to this screen from another screen or
    // from the background logs it again.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.analyticsTracker.trackScreenView("ReferredCodeScreen")
        }
    }
}

@Composable
fun ReferredCodeForm(
    state: ReferredCodeUIState,
    onCheckCode: () -> Unit,
    onValueChange: (String) -> Unit,
    contentPadding: PaddingValues,
) {
    // This local state is overwritten with state.referralCode on every recomposition, so the field
    // always shows the value held in uiState. Typed text appears only after onValueChange leads to
    // a new state.referralCode.
    var referralCode by remember { mutableStateOf("") }
    // Mirrors the referral code from the UI state on every recomposition
    referralCode = state.referralCode

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .padding(horizontal = dimensionResource(R.dimen.size_7_5))
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ReferredMessageSection(
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.size_8))
            )
            // This column and the Box below each have weight 1f, so they split the height left
            // under the message section equally. The description and field are centred in the
            // upper half, and the button sits at the bottom of the lower half.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.referred_code_description),
                )
                // length comes from state.otpType, and each edit is forwarded through
                // onValueChange instead of being stored here.
                CodeInputField.codeTextField(
                    length = state.otpType,
                    value = referralCode,
                    onValueChanged = { onValueChange(it) },
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                LabeledButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .buttonPadding(),
                    text = if (state.fromRegister) {
                        stringResource(R.string.get_started)
                    } else {
                        stringResource(R.string.referred_code_join_waitlist)
                    },
                    isLoading = state.loading,
                    onClick = onCheckCode,
                )
            }
        }
    }
}

@Composable
fun ReferredMessageSection(
    modifier: Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // The skip text is appended as its own span after a space. Its white SpanStyle overrides
        // the TextDark colour set on Text below, so only that part is coloured differently.
        val str = buildAnnotatedString {
            append(stringResource(id = R.string.referred_message))
            append(" ")
            append(
                AnnotatedString(
                    stringResource(id = R.string.referred_message_skip),
                    SpanStyle(color = Color.White)
                )
            )
        }
        Text(
            text = str,
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.TextDark,
            textAlign = TextAlign.Center,
        )
    }

}
