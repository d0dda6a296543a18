/*
 * Streams the payment-validation error message String into a producer channel: current value
 * first, later updates through a listener, then suspends until closed.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ValidatePaymentMethodApiErrorMessageFlow(
    private val variable: Variable<String>
) {
    suspend fun ProducerScope<String>.emitUpdates() {
        trySend(variable.value)
        variable.onUpdate(ValidatePaymentMethodApiErrorMessageListener(this))
        awaitClose()
    }
}
