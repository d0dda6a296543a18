/*
 * Callback that pushes every updated variable's boolean value into the producer channel with
 * trySend, which does not suspend.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope

internal class CardTheaterDisplayListener(
    private val receiver: ProducerScope<Boolean>
) : (Variable<Boolean>) -> Unit {

    override fun invoke(it: Variable<Boolean>) {
        receiver.trySend(it.value)
    }

}
