/*
 * Composable driven by LimitedSeatingViewModel's uiState. Continue only launches logOut in the
 * view model's scope. Navigation happens only once onAction reads LOG_OUT, when the effect calls
 * onContinue and writes IDLE back. The referral text button calls onEnterReferralCode directly,
 * and paddingValues pads the whole vertically centred column, which holds the content, the
 * full-width button and the link.
 */
package app.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.solralin.LimitedSeatingsAction
import app.solralin.LimitedSeatingsContent
import app.solralin.logOut
import app.ui.LabeledButton
import app.ui.TextButton
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.waitlist.limitedseatings.LimitedSeatingViewModel
import kotlinx.coroutines.launch

/**
 * The limited-seatings page: the waitlist message, Continue (signs the waitlist user out and
 * goes back to welcome) and the referral-code link.
 */
@Composable
fun ReferralScreen(
    model: LimitedSeatingViewModel = hiltViewModel(),
    onContinue: () -> Unit,
    onEnterReferralCode: () -> Unit,
    paddingValues: PaddingValues = PaddingValues()
) {
    // Keyed on the action, so the reset to IDLE reruns this effect and it then does nothing.
    LaunchedEffect(model.uiState.value.onAction) {
        if (model.uiState.value.onAction == LimitedSeatingsAction.LOG_OUT) {
            onContinue()
            // Without this reset, onAction would stay LOG_OUT, and the effect would call
            // onContinue again whenever this screen entered composition anew.
            model.uiState.value = model.currentState().copy(onAction = LimitedSeatingsAction.IDLE)
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        verticalArrangement = Arrangement.Center
    ) {
        LimitedSeatingsContent(uiState = model.uiState.value)
        LabeledButton(
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            text = stringResource(R.string.continue_button),
            onClick = { model.viewModelScope.launch { model.logOut() } }
        )
        TextButton(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.referral_code),
            onClick = onEnterReferralCode
        )
    }
}
