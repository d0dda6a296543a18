/*
 * Provides a string feature variable as a changing flow.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun referAFriendTrialUserDescription(variable: Variable<String>): Flow<String> = channelFlow {
    trySend(variable.value)

    // Registered per collection, since channelFlow runs this block again for each collector.
    variable.onUpdate { trySend(it.value) }

    awaitClose()
}
