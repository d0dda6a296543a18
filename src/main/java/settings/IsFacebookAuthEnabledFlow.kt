/*
 * Sends the current Facebook auth flag, registers a listener that sends later values, and then
 * keeps the producer suspended until the channel closes.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class IsFacebookAuthEnabledFlow(
    private val variable: Variable<Boolean>
) {
    suspend fun ProducerScope<Boolean>.emitUpdates() {
        trySend(variable.value)
        variable.onUpdate(IsFacebookAuthEnabledListener(this))
        awaitClose()
    }
}
