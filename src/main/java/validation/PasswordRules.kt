package validation

// The password rules the change-password checklist shows.

fun hasNumber(value: String) = value.any { it.isDigit() }

fun hasUpperCase(value: String) = value.any { it.isUpperCase() }

fun hasSpecialCharacter(value: String) = value.any { !it.isLetterOrDigit() && !it.isWhitespace() }
