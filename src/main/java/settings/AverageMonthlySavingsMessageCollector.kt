/*
 * Pushes a string variable's current value, and each update after it, into a producer channel.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AverageMonthlySavingsMessageCollector(private val variable: Variable<String>) {
  suspend fun collect(flowCollector: ProducerScope<String>) {
    flowCollector.trySend(variable.value)
    // Registered after the first send, so every forwarded update arrives behind the initial value.
    variable.onUpdate { flowCollector.trySend(it.value) }
    flowCollector.awaitClose()
  }
}
