/*
 * Three plain cases without data, compared by identity.
 */
package app.referafriend.ui

/**
 * Why an e-mail can't be added to the friends to refer.
 */
enum class ReferAFriendError {
    INVALID_EMAIL,
    FRIEND_TO_REFER,
    ENTERED_EMAIL,
}
