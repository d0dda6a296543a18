/*
 * Looks up one string variable on the client and sends its value into a producer channel, first at
 * once and then after each update.
 */
package settings

import com.devcycle.sdk.android.api.DVCClient
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class HomePagerTitleCollector(private val dvcClient: DVCClient) {
  suspend fun collect(flowCollector: ProducerScope<String>) {
    // An empty string is the fallback if the client has no value for this key.
    var variable = dvcClient.variable("home-carousel-title", "")
    variable.onUpdate { update -> flowCollector.trySend(update.value) }
    flowCollector.trySend(variable.value)
    // Holds the producer open until the consumer closes the channel.
    flowCollector.awaitClose()
  }
}
