/*
 * Form state for the address screen. The five address fields start empty, the flags start false
 * and status starts as Idle. stateList holds the options the state picker currently shows.
 */
package com.talvelin.app.presentation.screens.account.profile.address

import app.ui.SnackbarMessage

data class AddressUIState(
    val addressOne: String = "",
    val addressTwo: String = "",
    val state: String = "",
    val city: String = "",
    val postalCode: String = "",
    val loading: Boolean = false,
    val stateList: List<String> = emptyList(),
    val error: SnackbarMessage.ErrorMessage? = null,
    val confirmUpdateAddress: Boolean = false,
    val status: AddressState = AddressState.Idle.INSTANCE,
    val internetError: Boolean = false,
)
