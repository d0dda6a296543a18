package app.obvovik.actions

import app.ui.toFallbackError
import auth.AuthError
import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel
import com.talvelin.domain.model.LinkAccount

class LinkAccountAction(private val viewModel: SocialConnectionViewModel, private val accountId: String,private val provider:String)  {
    suspend operator fun invoke() {
        // A missing userAccount makes the !! below throw inside runCatching, so it becomes a
        // failure that is not a BadRequestError and leaves uiState untouched.
        kotlin.runCatching {
            val user = viewModel.userAccount?.id!!
            val linkAccounts = LinkAccount(accountId, provider, user)
            (viewModel.resultCallback.value).linkAccount(linkAccounts)
        }.onSuccess {
            // The result of linkAccount is stored as that provider's account details, next to its
            // linked flag.
            when (provider) {
                "google" -> {
                    viewModel.uiState.value = viewModel.state().copy(
                        isGoogleLinked = true,
                        googleAccountDetails = it
                    )
                }

                "facebook" -> {
                    viewModel.uiState.value = viewModel.state().copy(
                        isFacebookLinked = true,
                        facebookAccountDetails = it
                    )
                }
            }
        }.onFailure {
            // Failures here are not logged; only BadRequestError changes uiState.
            when (it) {
                is AuthError.BadRequestError -> {
                        viewModel.uiState.value = viewModel.state().copy(errorMessage = it.error?.toFallbackError())
                }

            }
        }
    }




}
