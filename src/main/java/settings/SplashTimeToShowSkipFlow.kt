/*
 * Streams the splash skip-button time variable, which defaults to 0, as Int values: its current
 * value plus each update, until the channel closes.
 */
package settings

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class SplashTimeToShowSkipFlow(
    private val dataSource: SettingsPropertiesRemoteDataSourceImpl
) {

    suspend operator fun invoke(receiver: ProducerScope<Int>) {
        val timeVariable = dataSource.dvcClient.variable<Number>(
            "splash-time-to-show-skip-button",
            0
        )

        timeVariable.onUpdate(SplashTimeUpdateListener(receiver))
        // toInt truncates a fractional value, so 2.7 is sent as 2.
        receiver.trySend(timeVariable.value.toInt())
        receiver.awaitClose()
    }
}
