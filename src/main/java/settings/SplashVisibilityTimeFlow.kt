package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun splashVisibilityTimeInSeconds(variable: Variable<Number>): Flow<Int> = channelFlow {
    // toInt truncates toward zero, so a value of 2.9 emits 2 seconds.
    trySend(variable.value.toInt())

    // Re-reads the captured variable rather than the callback argument
    variable.onUpdate { trySend(variable.value.toInt()) }

    awaitClose()
}
