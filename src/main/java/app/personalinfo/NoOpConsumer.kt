/*
 * Shared snackbar handler that drops every message; PersonalInformationScreen uses it as its
 * default onSnackbar.
 */
package app.personalinfo

import app.ui.SnackbarMessage

internal object NoOpConsumer : (SnackbarMessage) -> Unit {
    override fun invoke(message: SnackbarMessage) {}
}
