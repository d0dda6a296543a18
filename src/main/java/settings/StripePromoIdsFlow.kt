/*
 * Streams a string feature variable, emitting its present value and then updated ones.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun stripePromoIdsThatNeedCardValidation(variable: Variable<String>): Flow<String> = channelFlow {
    trySend(variable.value)

    // Each callback pushes the new value with trySend, which does not suspend.
    variable.onUpdate { trySend(it.value) }

    awaitClose()
}
