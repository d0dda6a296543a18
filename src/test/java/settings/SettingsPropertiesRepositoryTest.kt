/*
 * Builds the settings repository from three sources: a local one on SharedPreferences, a remote
 * one around a client built with no arguments, and a user source on a fresh DataStore. It then
 * reads two settings before any remote value exists. The first emission of each flow must
 * therefore be that setting's built-in default.
 */
package settings

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.data.user.UserLocalDataSourceImpl
import app.preferences.PreferenceStore
import app.preferences.PreferencesDataStoreImpl
import app.repository.SettingsPropertiesRepositoryImpl
import com.devcycle.sdk.android.api.DVCClient
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsPropertiesRepositoryTest {

    @Test
    fun flagsWithNoRemoteValueFallBackToTheirDefaults() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val moshi = Moshi.Builder().build()
        // The same SharedPreferences file backs both the settings source and the PreferenceStore.
        val preferences = context.getSharedPreferences("settings-test", Context.MODE_PRIVATE)
        // preferencesDataStoreFile places this at datastore/settings-test.preferences_pb under the
        // app's files directory.
        val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings-test") }
        val userStore = PreferenceStore(PreferencesDataStoreImpl(moshi, dataStore, Dispatchers.IO), preferences, moshi)
        // Both the repository and its user source get the same DataStore, and the same Moshi
        // instance is used throughout.
        val repository = SettingsPropertiesRepositoryImpl(
            SettingsPropertiesLocalDataSourceImpl(preferences, moshi),
            SettingsPropertiesRemoteDataSourceImpl(DVCClient(), Dispatchers.IO),
            UserLocalDataSourceImpl(Dispatchers.IO, dataStore, userStore),
        )

        // Cancelling a subscription stays enabled while the flag has no value.
        assertTrue(repository.getBooleanSettingU().first())
        // An unset message is empty, so callers show nothing rather than a stale text.
        assertEquals("", repository.getStringSettingY().first())
    }
}
