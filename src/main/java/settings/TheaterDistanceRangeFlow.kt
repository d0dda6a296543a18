/*
 * Sends the current theater distance Number, registers a listener for later values, and then keeps
 * the producer suspended until the channel closes.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class TheaterDistanceRangeFlow(
    private val variable: Variable<Number>
) {
    suspend fun ProducerScope<Number>.emitUpdates() {
        trySend(variable.value)
        variable.onUpdate(TheaterDistanceRangeListener(this))
        awaitClose()
    }
}
