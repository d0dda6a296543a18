/*
 * Maps each preferences snapshot to the stored basic user details. It decodes the JSON string
 * under KEY_BASIC_DETAILS with the store's Moshi adapter and emits one value for each upstream
 * snapshot.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.talvelin.data.local.preferences.model.UserDetailsEntity
import com.talvelin.domain.model.UserBasicDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BasicDetailsFlow(
    private val source: Flow<Preferences>,
    private val store: PreferencesDataStoreImpl,
) : Flow<UserBasicDetails?> {
    override suspend fun collect(collector: FlowCollector<UserBasicDetails?>) {
        source.collect { preferences ->
            val json = preferences[stringPreferencesKey("KEY_BASIC_DETAILS")]
            // A missing or blank string emits null, and so does JSON that the adapter decodes to
            // null.
            val details = if (!json.isNullOrBlank()) {
                store.moshi.adapter(UserDetailsEntity::class.java).fromJson(json)?.let {
                    UserBasicDetails(it.id, it.email, it.authToken, it.name)
                }
            } else {
                null
            }
            collector.emit(details)
        }
    }
}
