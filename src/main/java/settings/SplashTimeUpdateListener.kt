/*
 * Callback that sends each updated numeric value to the producer channel as an Int, dropping any
 * fraction, without suspending.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope

internal class SplashTimeUpdateListener(
    private val receiver: ProducerScope<Int>
) : (Variable<Number>) -> Unit {

    override fun invoke(update: Variable<Number>) {
        receiver.trySend(update.value.toInt())
    }

}
