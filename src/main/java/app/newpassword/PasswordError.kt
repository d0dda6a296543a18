/*
 * Two plain cases with no attached data, compared by identity.
 */
package app.newpassword

/**
 * Why a new password was not saved.
 */
enum class PasswordError {
    PASSWORD_NOT_MATCH,
    ERROR,
}
