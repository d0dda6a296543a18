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
import app.location.UsState
import app.onboarding.register.RegisterAction
import app.onboarding.register.RegisterUserUiState
import app.subscription.SignInUseCase
import app.subscription.UserWrapper
import app.subscription.WaitlistHolder
import app.subscription.WaitlistUseCase
import app.ui.ReservationItemRow
import com.talvelin.domain.model.UserForRegister
import com.talvelin.domain.model.WaitlistUserSaved
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RegisterUserViewModel(
    savedStateHandle: SavedStateHandle,
    private val getStatesUseCase: WaitlistUseCase,
    private val registerUseCase: UserWrapper,
    private val validateUseCase: ContextFactory,
    private val saveUserUseCase: WaitlistHolder,
    private val waitlistUseCase: WaitlistUseCase,
    private val sessionStore: SignInUseCase,
    private val analyticsTracker: ErrorReporter,
    private val navigationEvents: BraveMexService,
) : ViewModel() {
    /**
     * Email and password come percent-encoded in the navigation arguments and are decoded once
     * here.
     */
    private val email: String = Uri.decode(savedStateHandle.get<String>("email"))
    private val password: String = Uri.decode(savedStateHandle.get<String>("password"))
    private val uiState: MutableState<RegisterUserUiState> = mutableStateOf(RegisterUserUiState())
    fun getUiState(): RegisterUserUiState = uiState.value

    /**
     * Only the action goes back to IDLE. copy keeps every other field of the current state,
     * including the state list.
     */
    fun resetStatus() {
        this.uiState.value = uiState.value.copy(
            action = RegisterAction.IDLE
        )
    }

    /**
     * Assigned in init, so it is always set once construction finishes.
     */
    private lateinit var states: List<String>

    private var userForRegister: UserForRegister? = null
    private var waitlistUser: WaitlistUserSaved? = null

    private var pendingWaitlist: DranebexControllerService? = null
    private var pendingRegistration: BrazeControllerService? = null

    private val eventsFlow = MutableStateFlow(ReservationItemRow())
    val eventsStateFlow: StateFlow<ReservationItemRow> = eventsFlow.asStateFlow()

    init {
        // This launch does not block init. The state list below is filled in the same pass
        // whatever the waitlist lookup returns.
        viewModelScope.launch {
            getWaitlistUser(this@RegisterUserViewModel)
        }
        // The "Unknown" entry is not offered in the state picker.
        states = UsState.names().filter { it != "Unknown" }
        // copy keeps the other fields, so only the picker list changes here.
        this.uiState.value = this.uiState.value.copy(stateList = states)
    }
}
