/*
 * Turns the ads-enabled flag into a cold Boolean flow. Each collector gets the current value and
 * then later updates until it cancels. When the client uses the fallback, the value is false.
 */
package settings

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AdsEnabledObserver(
    private val dataSource: SettingsPropertiesRemoteDataSourceImpl
) {

    suspend fun observeAdsEnabled(): Flow<Boolean> = coroutineScope {
        callbackFlow {
            val variable = dataSource.dvcClient.variable("ads-enabled", false)
            // Register for updates before emitting the current value
            variable.onUpdate { update ->
                trySend(update.value)
            }
            trySend(variable.value)

            awaitClose {}
        }
    }
}
