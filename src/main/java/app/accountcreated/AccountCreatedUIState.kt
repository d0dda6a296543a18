/*
 * Immutable screen state; by default the email is empty and the referral link hidden.
 */
package app.accountcreated

data class AccountCreatedUIState(
    val email: String = "",
    val showReferralCode: Boolean = false
)
