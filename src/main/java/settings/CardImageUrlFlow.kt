/*
 * Sends the string variable's current value into the producer channel, registers a listener for
 * later updates, then suspends until the channel closes.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class CardImageUrlFlow(
    private val variable: Variable<String>
) {

    suspend operator fun invoke(receiver: ProducerScope<String>) {
        receiver.trySend(variable.value)
        variable.onUpdate(CardImageUrlListener(receiver))
        receiver.awaitClose()
    }
}
