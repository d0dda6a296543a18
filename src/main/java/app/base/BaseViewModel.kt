package app.base

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Serves as a foundation for ViewModels in a UDF/MVI-style architecture.
 *
 *   ### Responsibilities
 *   - Owns UI state (`UiState`). (see [updateState])
 *   - Receives external actions (`Action`). (see [sendAction])
 *   - Dispatches side effects (`ViewEvent`). (see [sendEvent])
 */
abstract class BaseViewModel<VS : UiState, VA : Action, VE : ViewEvent>(
    initialState: VS
) : ViewModel() {

    // queue for UI actions forwarded to the VM
    private val actions = Channel<VA>(Channel.UNLIMITED)

    // Single source of truth for UI state; screens and the view models' helper files read and update it
    val state = MutableStateFlow(initialState)

    // sequential, hot stream, one consumer at a time
    private val events = Channel<VE>(Channel.RENDEZVOUS)
    /**
     * Rendezvous channel: each event reaches one collector only, and the sending coroutine
     * suspends until it is collected.
     */
    val eventFlow = events.receiveAsFlow()

    // start processing actions as soon as the VM is created
    init {
        viewModelScope.launch {
            // This single collector handles actions one at a time until viewModelScope is
            // cancelled.
            actions.consumeAsFlow().collect { handleAction(it) }
        }
    }

    /**
     * Handle a user intent and delegate to [updateState] and/or [sendEvent] as appropriate.
     */
    abstract fun handleAction(action: VA)

    /**
     * Convenience call for UI to request an action to be handled by the concrete VM
     */
    fun sendAction(action: VA) {
        // The buffer is unlimited, so send never suspends; launch only bridges to the suspending
        // call.
        viewModelScope.launch { actions.send(action) }
    }

    /**
     * Queue a single side-effect.
     */
    fun sendEvent(event: VE) {
        viewModelScope.launch { events.send(event) }
    }

    /**
     * Thread-safe helper to apply an update to [state].
     */
    fun updateState(reduce: VS.() -> VS) {
        state.update { it.reduce() }
    }

    /**
     * Subclasses overriding onCleared must call super, or the event channel is never closed.
     */
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Closing the channel completes eventFlow, so its collectors finish normally.
        events.close()
    }
}
