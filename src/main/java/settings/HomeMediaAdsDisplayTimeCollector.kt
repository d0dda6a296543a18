/*
 * Reads one numeric variable from the client and sends it as an Int into a producer channel, first
 * immediately and then on each update.
 */
package settings

import com.devcycle.sdk.android.api.DVCClient
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class HomeMediaAdsDisplayTimeCollector(private val dvcClient: DVCClient) {
  suspend fun collect(flowCollector: ProducerScope<Int>) {
    // Falls back to 0 when the client has no value for this key.
    var variable =
        dvcClient.variable("home-media-ads-display-time-in-secs", 0)
    // The listener is attached before the first send, and both paths convert with toInt().
    variable.onUpdate { update -> flowCollector.trySend(update.value.toInt()) }
    flowCollector.trySend(variable.value.toInt())
    flowCollector.awaitClose()
  }
}
