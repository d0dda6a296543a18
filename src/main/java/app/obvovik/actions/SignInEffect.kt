/*
 * Turns one account event into its side effect and then clears it. A ConfirmationResult signs the
 * profile out and launches its sign-in intent through the given launcher. Other events and null do
 * nothing. ResetEventAction then runs in the view model scope.
 */
package app.obvovik.actions

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel
import kotlinx.coroutines.launch

suspend fun SocialConnectionViewModel.SignInEffect(events: AccountEvent?, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    events?.run {
        when(this) {
            is AccountEvent.ConfirmationResult -> { //google events
                profile.signOut()
                val signInIntent = profile.signInIntent
                launcher.launch(signInIntent)
            }
            is AccountEvent.LaunchPayment -> {

            }
            else -> { }
        }
    }
    viewModelScope.launch { ResetEventAction(this@SignInEffect)() }
}
