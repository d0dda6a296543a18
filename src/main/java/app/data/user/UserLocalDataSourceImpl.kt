/*
 * Implements UserRepository over two stores: two boolean flags kept directly in a Preferences
 * DataStore, and everything else passed through to PreferenceStore. Each flag is read through a
 * flow mapped off dataStore.data on the IO dispatcher and written with dataStore.edit inside
 * withContext(ioDispatcher). observeLoggedIn exposes the onboarding flag and observeFirstLaunch
 * the biometric flag. Subscriptions are converted field by field between UserSubscription and
 * UserStatusesPreference in both directions, while sessions, user id, basic details and
 * registration data pass through unchanged.
 */
package app.data.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.preferences.PreferenceStore
import com.talvelin.data.local.preferences.model.UserStatusesPreference
import com.talvelin.domain.model.DranebexSession
import com.talvelin.domain.model.UserBasicDetails
import com.talvelin.domain.model.UserForRegister
import com.talvelin.domain.model.UserSession
import com.talvelin.domain.model.UserSubscription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import user.UserRepository

class UserLocalDataSourceImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>,
    private val appPreferences: PreferenceStore
) : UserRepository {

    /**
     * A missing key maps to false, so this flow reads false until setOnBoarded stores true.
     */
    private val onBoardedFlow = dataStore.data.map { preferences ->
        preferences[booleanPreferencesKey(KEY_IS_ONBOARDED)] ?: false
    }.flowOn(ioDispatcher)

    /**
     * There is no default here, so a missing or removed key emits null and collectors can tell an
     * unset flag from false.
     */
    private val biometricEnabledFlow = dataStore.data.map { preferences ->
        preferences[booleanPreferencesKey(KEY_IS_BIOMETRIC_ENABLED)]
    }.flowOn(ioDispatcher)

    override fun observeUserSession(): Flow<UserSession?> =
        appPreferences.observeUserSession()

    override fun observeUserId(): Flow<Int?> = appPreferences.observeUserId()

    override fun observeBasicDetails(): Flow<UserBasicDetails?> =
        appPreferences.observeBasicDetails()

    override fun getSubscription(): UserSubscription? {
        // Returns null when nothing is stored; otherwise the three statuses are copied into the
        // domain type.
        val preference = appPreferences.getSubscription() ?: return null
        return UserSubscription(
            userStatus = preference.userStatus,
            subscriptionStatus = preference.subscriptionStatus,
            cardStatus = preference.cardStatus
        )
    }

    override suspend fun refreshSession() {
        appPreferences.refreshSession()
    }

    override fun getDranebexSession(): DranebexSession? =
        appPreferences.getDranebexSession()

    override fun observeLoggedIn(): Flow<Boolean> = onBoardedFlow

    override fun cacheRegisteredUser(data: UserForRegister?) {
        appPreferences.cacheRegisteredUser(data)
    }

    override fun getUserForRegister(): UserForRegister? =
        appPreferences.getUserForRegister()

    override suspend fun setBiometricEnabled(isEnabled: Boolean?) {
        // The elvis branch runs only when isEnabled is null, because dataStore.edit returns the
        // updated Preferences, which is never null.
        withContext(ioDispatcher) {
            val key = booleanPreferencesKey(KEY_IS_BIOMETRIC_ENABLED)
            // A null value clears the stored flag
            isEnabled?.let { enabled ->
                dataStore.edit { settings ->
                    settings[key] = enabled
                }
            } ?: dataStore.edit { settings ->
                settings.remove(key)
            }
        }
    }

    /**
     * Only ever writes true; no method in this class writes false to this key.
     */
    override suspend fun setOnBoarded() {
        withContext(ioDispatcher) {
            dataStore.edit { settings ->
                settings[booleanPreferencesKey(KEY_IS_ONBOARDED)] = true
            }
        }
    }

    /**
     * Backed by the biometric flag, so this flow emits null until setBiometricEnabled stores a
     * value.
     */
    override fun observeFirstLaunch(): Flow<Boolean?> = biometricEnabledFlow

    override fun saveDranebexSession(data: DranebexSession) {
        appPreferences.saveDranebexSession(data)
    }

    override fun saveSubscription(data: UserSubscription) {
        // The arguments are positional, so they rely on the constructor's order of user,
        // subscription and card status.
        val pref = UserStatusesPreference(
            data.userStatus,
            data.subscriptionStatus,
            data.cardStatus
        )
        appPreferences.saveSubscription(pref)
    }

    override suspend fun saveUserSession(data: UserSession?) {
        appPreferences.saveUserSession(data)
    }

    override suspend fun clearSession() {
        appPreferences.saveUserSession(null)
    }

    override suspend fun saveBasicDetails(data: UserBasicDetails?) {
        appPreferences.saveBasicDetails(data)
    }

    override suspend fun saveUserId(data: Int) {
        appPreferences.saveUserId(data)
    }

    override fun clearAll() {
        appPreferences.clearAll()
    }

    private companion object {
        /**
         * These strings name the stored entries, so changing one leaves values already saved under
         * the old name unread.
         */
        const val KEY_IS_ONBOARDED = "KEY_IS_ONBOARDED"
        const val KEY_IS_BIOMETRIC_ENABLED = "KEY_IS_BIOMETRIC_ENABLED"
    }
}
