/*
 * Publishes a string feature variable as a flow of current, then updated, text.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun confirmationMessageStandardTheaterInPerson(variable: Variable<String>): Flow<String> = channelFlow {
    trySend(variable.value)

    // Sends the value carried by the update callback's argument.
    variable.onUpdate { trySend(it.value) }

    awaitClose()
}
