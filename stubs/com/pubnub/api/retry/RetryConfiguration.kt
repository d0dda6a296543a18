// Stand-in for the realtime messaging SDK (not served by the package mirror): the retry setting the
// chat SDK passes; polling retries on its next tick, so only the values are kept.
package com.pubnub.api.retry

sealed class RetryConfiguration {
    object None : RetryConfiguration()

    data class Linear(val delayInSec: Int, val maxRetryNumber: Int) : RetryConfiguration()
}
