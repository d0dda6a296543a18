/*
 * Its only value marks that the entered passwords do not match.
 */
package `in`

/**
 * Input errors of the change-password form.
 */
enum class ChangePasswordError {
    PASSWORD_NOT_MATCH
}
