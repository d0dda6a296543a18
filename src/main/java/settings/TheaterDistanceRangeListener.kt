/*
 * Update callback for the theater distance range that pushes each new Number into the producer
 * channel without suspending.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope

internal class TheaterDistanceRangeListener(
    private val producerScope: ProducerScope<Number>
) : (Variable<Number>) -> Unit {
    override fun invoke(variable: Variable<Number>) {
        producerScope.trySend(variable.value)
    }
}
