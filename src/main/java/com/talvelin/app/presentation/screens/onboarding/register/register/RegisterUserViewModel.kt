/*
 * Holds the profile form of registration: the email and password decoded from navigation
 * arguments, one Compose state object that each field handler replaces with a copy, a searchable
 * list of state names and a bottom-sheet flow. Init launches a coroutine and builds the list of
 * states from AccountEvent, and performQuery narrows that list against the full set on each query.
 * onContinue marks the form as loading before it launches the continue step in viewModelScope, and
 * resetStatus returns the action to idle.
 */
package com.talvelin.app.presentation.screens.onboarding.register.register

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.BrazeControllerService
import app.barcode.ErrorReporter
import app.barcode.DranebexControllerService
import app.barcode.BraveMexService
import app.glue.ContextFactory
import account.AccountEvent
import app.onboarding.register.GetWaitlistUserContinuation
import app.onboarding.register.RegisterAction
import app.onboarding.register.RegisterUserUIState
import app.subscription.SignInUseCase
import app.subscription.UserWrapper
import app.subscription.WaitlistHolder
import app.subscription.WaitlistUseCase
import app.ui.BottomSheetState
import app.ui.ContentKey
import app.onboarding.register.OnContinueContinuation
import com.talvelin.domain.model.UserForRegister
import com.talvelin.domain.model.WaitlistUserSaved
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RegisterUserViewModel(
    savedStateHandle: SavedStateHandle,
    val getStatesUseCase: WaitlistHolder,
    val registerUseCase: UserWrapper,
    private val validateUseCase: ContextFactory,
    val saveUserUseCase: WaitlistUseCase,
    val waitlistUseCase: WaitlistHolder,
    private val sessionStore: SignInUseCase,
    private val analyticsTracker: ErrorReporter,
    private val navigationEvents: BraveMexService,
) : ViewModel() {
    val email: String = Uri.decode(savedStateHandle.get<String>("email"))
    val password: String = Uri.decode(savedStateHandle.get<String>("password"))
    // Internal, so the helper files can write it and its getter stays apart from getUiState().
    internal val uiState: MutableState<RegisterUserUIState> = mutableStateOf(RegisterUserUIState())
    fun getUiState(): RegisterUserUIState = uiState.value

    /**
     * Only action goes back to IDLE; every other form field keeps its value.
     */
    fun resetStatus() {
        this.uiState.value = uiState.value.copy(
            action = RegisterAction.IDLE
        )
    }

    /**
     * Set once in init and not changed afterwards, so performQuery filters the full list each time
     * rather than an earlier result.
     */
    private lateinit var states: List<String>

    var userForRegister: UserForRegister? = null
    var waitlistUser: WaitlistUserSaved? = null

    /**
     * The DI assigns both right after construction, so nothing in init may read them.
     */
    lateinit var pushManager: DranebexControllerService
    lateinit var brazeManager: BrazeControllerService

    /**
     * Each content change replaces the whole state, and a StateFlow emits only when the new value
     * is not equal to the current one.
     */
    private val eventsFlow = MutableStateFlow(BottomSheetState())
    val eventsStateFlow: StateFlow<BottomSheetState> = eventsFlow.asStateFlow()

    /**
     * Property initializers and init blocks run in source order, so uiState, states and eventsFlow
     * already exist when this block reads or writes them.
     */
    init {
        viewModelScope.launch {
            GetWaitlistUserContinuation()
        }
        // The "Unknown" entry is not offered in the state picker.
        states = AccountEvent.values().map { it.toString() }.filter { it != "Unknown" }
        // The same list goes into the UI state, so the picker starts with every state before any
        // query.
        this.uiState.value = this.uiState.value.copy(stateList = states)
    }

    fun onFirstNameChange(text: String) { uiState.value = getUiState().copy(firstName = text) }
    fun onLastNameChange(text: String) { uiState.value = getUiState().copy(lastName = text) }
    fun onGenderChange(text: String) { uiState.value = getUiState().copy(gender = text) }
    fun onSpecifyGenderChange(text: String) { uiState.value = getUiState().copy(specifyGender = text) }
    fun onAddressOneChange(text: String) { uiState.value = getUiState().copy(addressOne = text) }
    fun onAddressTwoChange(text: String) { uiState.value = getUiState().copy(addressTwo = text) }
    fun onCityChange(text: String) { uiState.value = getUiState().copy(city = text) }
    fun onStateChange(text: String) { uiState.value = getUiState().copy(state = text) }
    fun onPostalCodeChange(text: String) { uiState.value = getUiState().copy(postalCode = text) }

    /**
     * Checks the postal code; a served one caches the user for the terms step to register.
     */
    fun onContinue() {
        // loading is set before the coroutine is launched, so the screen can show progress before
        // any of the coroutine's work runs.
        uiState.value = getUiState().copy(loading = true)
        viewModelScope.launch { OnContinueContinuation() }
    }

    // The picker shows only the states whose name holds the query.
    fun performQuery(query: String) {
        // Matching ignores case and works on substrings: "york" keeps "New York", and an empty
        // query keeps every state because every string contains "".
        uiState.value = getUiState().copy(stateList = states.filter { it.contains(query, ignoreCase = true) })
    }

    fun onBottomSheetContentChange(content: ContentKey) {
        eventsFlow.value = BottomSheetState(content)
    }
}
