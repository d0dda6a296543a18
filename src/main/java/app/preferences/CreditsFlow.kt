/*
 * Emits the credits integer stored under KEY_CREDITS for every preferences snapshot, or null when
 * the key is absent.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CreditsFlow(
    private val source: Flow<Preferences>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect { preferences ->
            collector.emit(preferences[intPreferencesKey("KEY_CREDITS")])
        }
    }
}
