/*
 * Update callback for the Facebook auth flag that pushes each new value into the producer channel
 * without suspending.
 */
package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope

internal class IsFacebookAuthEnabledListener(
    private val producerScope: ProducerScope<Boolean>
) : (Variable<Boolean>) -> Unit {
    override fun invoke(variable: Variable<Boolean>) {
        producerScope.trySend(variable.value)
    }
}
