/*
 * Builds the account-removal confirmation screen in Jetpack Compose. RemoveAccountScreen draws
 * ConfirmationContent with the caller's padding and, through a lifecycle effect, records a screen
 * view via the view model's account repository. ConfirmationContent shows a warning box, a prompt
 * to type DELETE, a text field, a disabled delete chip and a cancel button. Only the cancel button
 * reaches caller code, by invoking onAccountScreen through a remembered ActionInvoker. The other
 * handlers are the shared no-op objects.
 */
package removeaccount.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.theme.ThemeColors
import app.ui.ChipButton
import app.ui.LifecycleEventEffect
import app.ui.TextButton
import app.ui.TextFieldWithIcons
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.removeaccount.RemoveAccountViewModel

/**
 * Entry composable. The view model comes from Hilt by default, and innerPadding defaults to zero
 * so callers without a scaffold can omit it.
 */
@Composable
fun RemoveAccountScreen(
    onAccountScreen: () -> Unit,
    model: RemoveAccountViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues()
) {
    ConfirmationContent(onAccountScreen, innerPadding)
    // The lambda receives lifecycle events from LifecycleEventEffect. It ignores the owner
    // argument and acts only when the event is ON_RESUME.
    LifecycleEventEffect(onEvent = { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // The repository held by the view model records the view under this fixed screen name.
            model.accountRepository.trackScreenView("RemoveAccountScreen")
        }
    })
}

@Composable
fun ConfirmationContent(
    onAccountScreen: () -> Unit,
    innerPadding: PaddingValues
) {
    // Surface lays its children out in a Box, so this Column and the button Column at the end
    // occupy the same area and overlap instead of stacking.
    Surface(Modifier.fillMaxSize().padding(innerPadding)) {
        Column {
            Text(
                text = "Confirmation Required",
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 32.dp),
                color = ThemeColors.BorderGray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            // fillMaxWidth makes the rounded red border span the full width around the warning
            // row.
            Box(Modifier.border(1.dp, Color.Red, RoundedCornerShape(12.dp)).fillMaxWidth()) {
                Row(Modifier.padding(vertical = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Warning glyph drawn over its background shape
                    Box {
                        Icon(painterResource(R.drawable.ic_info_background), null, tint = Color.Red)
                        // This icon is offset 7dp right and down so the glyph lands inside the
                        // background icon. Null content descriptions keep both icons out of
                        // accessibility announcements.
                        Icon(
                            painterResource(R.drawable.ic_info_warning),
                            null,
                            Modifier.padding(start = 7.dp, top = 7.dp),
                            tint = Color.Red
                        )
                    }
                    Column(Modifier.padding(start = 16.dp)) {
                        Text(
                            text = "Are you sure?",
                            color = Color.White,
                            style = MaterialTheme.typography.body2
                        )
                        Text(
                            text = stringResource(R.string.delete_account_text),
                            color = Color.White,
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            }
            Row(Modifier.padding(top = 40.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(R.drawable.ic_trash), null, tint = MaterialTheme.colors.onSurface)
                Text(modifier = Modifier.padding(start = 4.dp), text = "Type DELETE to confirm")
            }
            TextFieldWithIcons(Modifier.padding(top = 16.dp).clickable(onClick = NoOpAction), null, "DELETE")
        }
        // Surface passes down its minimum size, which stretches this Column so that
        // Arrangement.Center centers the buttons vertically.
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The delete chip is drawn disabled, and its handler ignores clicks.
            ChipButton(text = stringResource(R.string.delete_account_button), onClick = NoOpCallback, enabled = false)
            val cancelText = stringResource(R.string.cancel_reservation)
            // remember keyed on onAccountScreen keeps one ActionInvoker across recompositions. It
            // builds a new one only when the caller passes a different callback, so TextButton
            // receives a stable click handler.
            TextButton(
                Modifier.padding(top = 16.dp),
                cancelText,
                remember(onAccountScreen) { ActionInvoker(onAccountScreen) }
            )
        }
    }
}
