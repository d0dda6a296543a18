/*
 * Immutable screen state that the observers replace through copy. Every field has a default, so a
 * bare SocialConnectionUiState() is the state before the account is read: IDLE, nothing enabled or
 * linked, no account details, not loading and no error.
 */
package app.obvovik.actions

import app.ui.SnackbarMessage
import com.talvelin.domain.model.LinkedAccountDetails

/**
 * Which sign-in providers are offered and which are linked to the account.
 */
data class SocialConnectionUiState(
    val accountFetchState: AccountFetchState = AccountFetchState.IDLE,
    val isGoogleEnabled: Boolean = false,
    val isFacebookEnabled: Boolean = false,
    val isGoogleLinked: Boolean = false,
    val googleAccount: LinkedAccountDetails? = null,
    val isFacebookLinked: Boolean = false,
    val facebookAccount: LinkedAccountDetails? = null,
    // Set while Google sign-in runs for linking; cleared when it is cancelled.
    val isLoading: Boolean = false,
    // A link or unlink error waiting to be shown once.
    val errorMessage: SnackbarMessage.ErrorMessage? = null,
)

/**
 * Whether the account, with its linked providers, has been read.
 */
enum class AccountFetchState {
    IDLE,
    ACCOUNT_FETCHED,
}
