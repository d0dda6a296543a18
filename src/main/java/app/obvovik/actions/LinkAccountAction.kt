/*
 * Links an account to the signed-in user and records the outcome in the view model's state. On
 * success the repository's result is stored as that provider's account and its linked flag is set.
 * A bad-request failure becomes an error message.
 */
package app.obvovik.actions

import app.ui.toFallbackError
import auth.AuthError
import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel
import com.talvelin.domain.model.LinkAccount

class LinkAccountAction(private val viewModel: SocialConnectionViewModel, private val accountId: String,private val provider:String)  {
    suspend operator fun invoke() {
        kotlin.runCatching {
            // A missing user account or id throws here. runCatching turns that into a failure that
            // is not a BadRequestError, so no state or error message changes.
            val user = viewModel.userAccount?.id!!
            val linkAccounts = LinkAccount(accountId, provider, user)
            (viewModel.linkedAccountService.linkedAccountRepository).linkAccount(linkAccounts)
        }.onSuccess {
            when (provider) {
                "google" -> {
                    viewModel.state.value = viewModel.getState().copy(
                        isGoogleLinked = true,
                        googleAccount = it
                    )
                }

                "facebook" -> {
                    viewModel.state.value = viewModel.getState().copy(
                        isFacebookLinked = true,
                        facebookAccount = it
                    )
                }
            }
        }.onFailure {
            when (it) {
                is AuthError.BadRequestError -> {
                        viewModel.state.value = viewModel.getState().copy(errorMessage = it.error?.toFallbackError())
                }

            }
        }
    }




}
