/*
 * Sealed snackbar message type: errors have default text and a choosable duration, successes
 * always use Short, and each subclass supplies its own icon drawable.
 */
package app.ui

import androidx.compose.material.SnackbarDuration
import com.talvelin.app.R

sealed class SnackbarMessage(open val message: String, open val duration: SnackbarDuration) {
    /**
     * The -1 fallback applies only where a subclass does not override it.
     */
    open val iconRes: Int = -1

    data class ErrorMessage(
        override val message: String = "Please try again later",
        val title: String = "Something is wrong",
        override val duration: SnackbarDuration = SnackbarDuration.Short
    ) : SnackbarMessage(message, duration) {
        override val iconRes: Int = R.drawable.ic_close
    }

    data class SuccessMessage(override val message: String, val title: String?) : SnackbarMessage(message, SnackbarDuration.Short) {
        override val iconRes: Int = R.drawable.ic_checkbox
    }
}
