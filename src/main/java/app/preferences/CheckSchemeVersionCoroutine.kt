/*
 * Wipes all stored preferences when the saved scheme version is below 2, then records version 2 so
 * later runs leave the data alone.
 */
package app.preferences

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

private class CheckSchemeVersionCoroutine(private val store: PreferencesDataStoreImpl) {
    suspend operator fun invoke() {
        val schemeVersionKey = intPreferencesKey("SCHEME_VERSION_KEY")
        // A missing key counts as version 0, so a fresh store is cleared too.
        val currentVersion = store.dataStore.data.first()[schemeVersionKey] ?: 0
        if (currentVersion < 2) {
            store.dataStore.edit { preferences ->
                preferences.clear()
                preferences[schemeVersionKey] = 2
            }
        }
    }
}
