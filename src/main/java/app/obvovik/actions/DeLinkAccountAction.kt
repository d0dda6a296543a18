/*
 * Unlinks an account through the linked-account repository reached via the view model, then copies
 * the outcome into the view model's state. On success the provider's linked flag is cleared; on a
 * bad-request failure an error message is set.
 */
package app.obvovik.actions

import android.util.Log
import app.ui.toFallbackError
import auth.AuthError
import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel

class DeLinkAccountAction(private val viewModel: SocialConnectionViewModel, private val accountId: String,private val provider:String) {
    suspend operator fun invoke() {
        kotlin.runCatching {
            (viewModel.analytics.linkedAccountRepository).deLinkAccount(accountId)
        }.onSuccess {
            // Only "google" and "facebook" change state; any other provider leaves it as is.
            when(provider){
                "google" -> {
                    viewModel.state.value = viewModel.getState().copy(isGoogleLinked = false)
                }
                "facebook" -> {
                    viewModel.state.value = viewModel.getState().copy(isFacebookLinked = false)
                }
            }
            Log.d("ObvoVik", "onDeLinkAccount: $it")
        }.onFailure {
            Log.d("ObvoVik", "onDeLinkAccount: ", it)
            // Failures other than BadRequestError are only logged and leave state unchanged.
            when (it) {
                is AuthError.BadRequestError -> {
                    viewModel.state.value = viewModel.getState().copy(errorMessage = it.error?.toFallbackError())
                }
            }
        }
    }
}
