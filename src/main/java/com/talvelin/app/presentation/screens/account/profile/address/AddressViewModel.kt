/*
 * Backs the address form. It builds the list of state names from AccountEvent, loads the saved
 * address into uiState and keeps each field edit there. fetchUserAddress sets status to Loading
 * and reads the address on the IO dispatcher. On success it copies the address in with status
 * Data; on failure it sets NoConnectionError for ApiUnavailableException and Error for anything
 * else.
 */
package com.talvelin.app.presentation.screens.account.profile.address

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountEvent
import app.barcode.ErrorReporter
import app.subscription.UserRepositoryHolderC
import app.ui.SnackbarMessage
import app.ui.toDisplayError
import auth.ApiUnavailableException
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.common.failure.ApiError
import holders.RepositoryHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddressViewModel(
    internal val addressRepository: RepositoryHolder,
    internal val preferences: UserRepositoryHolderC,
    private val userRepository: ErrorReporter,
) : ViewModel() {
    internal val uiState = mutableStateOf(AddressUIState())

    /**
     * Keeps the full filtered list apart from uiState.stateList, so each query filters from all
     * states and not from the previous result.
     */
    private lateinit var states: ArrayList<String>

    init {
        // The catalog contains an "Unknown" placeholder that is not offered to the user
        states = AccountEvent.values().map { it.toString() }.filterTo(ArrayList()) { it != "Unknown" }
        // The filtered list is written through copy before the fetch starts, so later copy calls
        // in fetchUserAddress keep it.
        uiState.value = currentState().copy(stateList = states)

        // fetchUserAddress sets Loading and starts its own IO coroutine, so this coroutine ends
        // right after that call.
        viewModelScope.launch {
            fetchUserAddress()
        }
    }

    fun currentState(): AddressUIState = uiState.value

    // Each field edit is kept in the form state until Save sends it.
    fun onAddressOneChange(value: String) { uiState.value = currentState().copy(addressOne = value) }
    fun onAddressTwoChange(value: String) { uiState.value = currentState().copy(addressTwo = value) }
    fun onCityChange(value: String) { uiState.value = currentState().copy(city = value) }
    fun onStateChange(value: String) { uiState.value = currentState().copy(state = value) }
    fun onPostalCodeChange(value: String) { uiState.value = currentState().copy(postalCode = value) }

    // Narrows the state sheet to the states whose name contains the query.
    fun performQuery(query: String) {
        // For example, with entries "Alpha" and "Beta", the query "AL" keeps only "Alpha" because
        // case is ignored.
        uiState.value = currentState().copy(stateList = states.filter { it.contains(query, ignoreCase = true) })
    }

    fun fetchUserAddress() {

        uiState.value = currentState().copy(status = AddressState.Loading.INSTANCE)
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the repository call or from toPresentation goes to onFailure, and
            // the address fields stay unchanged.
            runCatching {
                addressRepository.userRepository.getUserAddress().toPresentation()
            }.onSuccess { address ->
                uiState.value = currentState().copy(
                    addressOne = address.addressOne,
                    addressTwo = address.addressTwo,
                    state = address.state,
                    city = address.city,
                    postalCode = address.postalCode,
                    status = AddressState.Data.INSTANCE
                )
            }.onFailure { e ->
                uiState.value = currentState().copy(
                    status = if (e is ApiUnavailableException)
                        AddressState.NoConnectionError.INSTANCE
                    else
                        AddressState.Error.INSTANCE
                )
            }
        }
    }

    fun showApiError(e: ApiError?) {
        // A null e, or a null result from toDisplayError, falls back to a default ErrorMessage, so
        // error is never null after this call.
        uiState.value = currentState().copy(
            error = e?.toDisplayError() ?: SnackbarMessage.ErrorMessage()
        )
    }
}
