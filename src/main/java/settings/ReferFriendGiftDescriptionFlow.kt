/*
 * Emits the string variable's current value first, then attaches a listener that forwards each
 * later update, and suspends until the producer channel closes.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ReferFriendGiftDescriptionFlow(
    private val variable: Variable<String>
) {

    suspend operator fun invoke(receiver: ProducerScope<String>) {
        receiver.trySend(variable.value)
        variable.onUpdate(ReferFriendGiftDescriptionListener(receiver))
        receiver.awaitClose()
    }
}
