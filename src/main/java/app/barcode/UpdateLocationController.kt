package app.barcode

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UpdateLocationController(
    private val locationTracker: LocationTracker,
    private val ioDispatcher: CoroutineDispatcher,
): DefaultLifecycleObserver {

    /**
     * True from onStart until onStop; both writes run on the lifecycle callback's thread, so they
     * land in the order of the callbacks.
     */
    private val isActive = MutableStateFlow(false)

    // The screens refresh their location each time this turns true.
    val locationUpdates: StateFlow<Boolean> get() = isActive

    override fun onStart(owner: LifecycleOwner) {
        isActive.value = true

    }

    /**
     * isActive is cleared at once, before the tracker stops on ioDispatcher.
     */
    override fun onStop(owner: LifecycleOwner) {
        CoroutineScope(ioDispatcher).launch {
            locationTracker.stopLocationUpdates()
        }
        isActive.value = false
    }
}
