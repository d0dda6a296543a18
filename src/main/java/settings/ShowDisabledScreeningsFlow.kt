/*
 * Wraps a boolean feature variable in a flow of its value and updates.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun showDisabledScreenings(variable: Variable<Boolean>): Flow<Boolean> = channelFlow {
    trySend(variable.value)

    variable.onUpdate { trySend(it.value) }

    // Holds the flow open until the collector cancels.
    awaitClose()
}
