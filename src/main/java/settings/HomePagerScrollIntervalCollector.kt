/*
 * Reads one numeric variable from the client and streams it as an Int into a producer channel, now
 * and on every update.
 */
package settings

import com.devcycle.sdk.android.api.DVCClient
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class HomePagerScrollIntervalCollector(private val dvcClient: DVCClient) {
  suspend fun collect(flowCollector: ProducerScope<Int>) {
    var variable =
        dvcClient.variable("home-carousel-scroll-interval-in-secs", 0)
    variable.onUpdate { update -> flowCollector.trySend(update.value.toInt()) }
    flowCollector.trySend(variable.value.toInt())
    // Suspends until the channel is closed, so later updates can still be sent.
    flowCollector.awaitClose()
  }
}
