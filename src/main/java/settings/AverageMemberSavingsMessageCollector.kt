/*
 * Streams a string variable into a producer channel: the current value first, then each update.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AverageMemberSavingsMessageCollector(private val variable: Variable<String>) {
  suspend fun collect(flowCollector: ProducerScope<String>) {
    // trySend never suspends; if the channel cannot take a value, that value is dropped.
    flowCollector.trySend(variable.value)
    variable.onUpdate { flowCollector.trySend(it.value) }
    flowCollector.awaitClose()
  }
}
