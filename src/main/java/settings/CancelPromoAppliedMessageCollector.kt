/*
 * Emits a string variable's value into a producer channel now and again on each update.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class CancelPromoAppliedMessageCollector(private val variable: Variable<String>) {
  suspend fun collect(flowCollector: ProducerScope<String>) {
    flowCollector.trySend(variable.value)
    variable.onUpdate { flowCollector.trySend(it.value) }
    // Keeps the producer running until the channel closes, so updates can still be forwarded.
    flowCollector.awaitClose()
  }
}
