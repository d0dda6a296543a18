/*
 * Update callback for the no-showtime title that pushes each new String into the producer channel
 * without suspending.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope

internal class TheaterDetailNoShowtimeTitleListener(
    private val producerScope: ProducerScope<String>
) : (Variable<String>) -> Unit {
    override fun invoke(variable: Variable<String>) {
        producerScope.trySend(variable.value)
    }
}
