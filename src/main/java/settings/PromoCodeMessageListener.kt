/*
 * Callback that forwards each updated variable's string value into the producer channel with
 * trySend, which does not suspend.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope

internal class PromoCodeMessageListener(
    private val receiver: ProducerScope<String>
) : (Variable<String>) -> Unit {

    override fun invoke(it: Variable<String>) {
        receiver.trySend(it.value)
    }

}
