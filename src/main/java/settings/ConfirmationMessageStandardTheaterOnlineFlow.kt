/*
 * Turns a string feature variable into a flow of its text.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun confirmationMessageStandardTheaterOnline(variable: Variable<String>): Flow<String> = channelFlow {
    trySend(variable.value)

    variable.onUpdate { trySend(it.value) }

    // Suspends until collection stops; returning earlier would close the channel.
    awaitClose()
}
