/*
 * Streams a boolean feature variable to collectors, starting from its current value.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun isCancelSubscriptionEnabled(variable: Variable<Boolean>): Flow<Boolean> = channelFlow {
    trySend(variable.value)

    variable.onUpdate { trySend(it.value) }

    // Keeps the producer open for later onUpdate sends.
    awaitClose()
}
