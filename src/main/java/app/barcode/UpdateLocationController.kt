package app.barcode

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UpdateLocationController(
    private val locationTracker: j1.e_2,
    private val ioDispatcher: CoroutineDispatcher,
): DefaultLifecycleObserver {

    /**
     * True from onStart until onStop; both writes run on ioDispatcher, not on the lifecycle
     * callback's thread.
     */
    private val isActive = MutableStateFlow(false)

    // true each time the app comes to the foreground, when the location may have changed
    val locationUpdates: Flow<Boolean> = isActive

    override fun onStart(owner: LifecycleOwner) {
        CoroutineScope(ioDispatcher).launch {
            isActive.value = true
        }

    }

    /**
     * The two launches are independent, so isActive can be cleared before a() finishes.
     */
    override fun onStop(owner: LifecycleOwner) {
        CoroutineScope(ioDispatcher).launch {
            locationTracker.a()
        }
        CoroutineScope(ioDispatcher).launch {
            isActive.value = false
        }
    }
}
