/*
 * Each check passes on a single matching character, so an empty string fails all three, and a
 * space counts as special.
 */
package validation

// The password rules the change-password checklist shows, as the sign-up and reset screens check them.

fun hasNumber(value: String) = value.any { it.isDigit() }

fun hasUpperCase(value: String) = value.any { it.isUpperCase() }

fun hasSpecialCharacter(value: String) = value.any { !it.isLetterOrDigit() }
