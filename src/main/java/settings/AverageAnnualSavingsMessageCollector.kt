/*
 * Sends a string variable's current value into a producer channel, then forwards every later
 * update.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AverageAnnualSavingsMessageCollector(private val variable: Variable<String>) {
  suspend fun collect(flowCollector: ProducerScope<String>) {
    flowCollector.trySend(variable.value)
    variable.onUpdate { flowCollector.trySend(it.value) }
    // Suspends until the consumer closes or cancels the channel, so the update listener stays able
    // to send.
    flowCollector.awaitClose()
  }
}
