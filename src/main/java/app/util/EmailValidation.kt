package app.util

import android.util.Patterns

// The platform's e-mail address pattern.
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
