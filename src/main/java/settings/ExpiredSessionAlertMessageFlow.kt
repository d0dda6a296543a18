/*
 * Delivers a string feature variable's value, then its updates, through a flow.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun expiredSessionAlertMessage(variable: Variable<String>): Flow<String> = channelFlow {
    // Emits as soon as collection starts, before any update arrives.
    trySend(variable.value)

    variable.onUpdate { trySend(it.value) }

    awaitClose()
}
