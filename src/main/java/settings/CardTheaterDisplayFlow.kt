/*
 * Emits the boolean variable's current value first, then attaches a listener that forwards each
 * later update, and suspends until the producer channel closes.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class CardTheaterDisplayFlow(
    private val variable: Variable<Boolean>
) {

    suspend operator fun invoke(receiver: ProducerScope<Boolean>) {
        receiver.trySend(variable.value)
        variable.onUpdate(CardTheaterDisplayListener(receiver))
        receiver.awaitClose()
    }
}
