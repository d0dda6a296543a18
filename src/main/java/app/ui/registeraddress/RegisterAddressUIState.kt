/*
 * Immutable screen state, replaced whole through copy. Its defaults are empty fields, not loading,
 * an IDLE action, no error and an empty state list.
 */
package app.ui.registeraddress

import app.ui.SnackbarMessage

data class RegisterAddressUIState(
    val addressOne: String = "",
    val addressTwo: String = "",
    val state: String = "",
    val city: String = "",
    val postalCode: String = "",
    val loading: Boolean = false,
    val actions: RegisterAddressAction = RegisterAddressAction.IDLE,
    val error: SnackbarMessage.ErrorMessage? = null,
    val stateList: List<String> = emptyList(),
)
