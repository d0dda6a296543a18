/*
 * Feeds a string variable into a producer channel: the current value first, then every update.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class CancelPromoDescriptionCollector(private val variable: Variable<String>) {
  suspend fun collect(flowCollector: ProducerScope<String>) {
    flowCollector.trySend(variable.value)
    variable.onUpdate { flowCollector.trySend(it.value) }
    // Without this suspension the producer would finish and close the channel before any update
    // arrived.
    flowCollector.awaitClose()
  }
}
