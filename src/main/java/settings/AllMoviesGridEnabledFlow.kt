/*
 * Exposes a boolean feature variable as a flow of its value and later changes.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun isAllMoviesGridEnabled(variable: Variable<Boolean>): Flow<Boolean> = channelFlow {
    // Gives each collector the present value at once.
    trySend(variable.value)

    variable.onUpdate { trySend(it.value) }

    awaitClose()
}
