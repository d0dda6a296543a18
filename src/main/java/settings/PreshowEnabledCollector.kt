/*
 * Streams one boolean variable from the client into a producer channel, sending its current value
 * and then each update.
 */
package settings

import com.devcycle.sdk.android.api.DVCClient
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PreshowEnabledCollector(private val dvcClient: DVCClient) {
  suspend fun collect(flowCollector: ProducerScope<Boolean>) {
    // Reads false when the client has no value for this key.
    val variable = dvcClient.variable("preshow-enabled", false)
    variable.onUpdate { update -> flowCollector.trySend(update.value) }
    flowCollector.trySend(variable.value)
    // Suspends until the channel closes, so the update listener can keep sending.
    flowCollector.awaitClose()
  }
}
