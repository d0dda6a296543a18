/*
 * Puts two stores behind one API. Session and basic-detail calls go straight to the DataStore.
 * Every other value is a JSON string in SharedPreferences, written and read through a Moshi
 * adapter chosen by the reified type. The user id is an Int in SharedPreferences, mirrored in a
 * MutableStateFlow so observers see saves and clears at once. Writes use apply, so they return
 * before the disk write ends. clearAll wipes every SharedPreferences key, nulls the id flow, and
 * blocks until the stored session is null.
 */
package app.preferences

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.talvelin.data.local.preferences.model.UserStatusesPreference
import com.talvelin.domain.model.DranebexSession
import com.talvelin.domain.model.UserBasicDetails
import com.talvelin.domain.model.UserForRegister
import com.talvelin.domain.model.UserSession
import com.talvelin.domain.model.WaitlistUserSaved
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The app's local user store: the session and basic details live in the [PreferencesDataStore];
 * the user id, statuses, chat session, the sign-up in progress and the waitlist user are JSON
 * values in [sharedPreferences].
 */
class PreferenceStore(
    private val dataStore: PreferencesDataStore,
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi,
) {
    /**
     * Read once at construction. The contains check turns a missing key into null rather than the
     * default 0, while a stored 0 still reads as 0.
     */
    private val userId = MutableStateFlow(
        sharedPreferences.getInt(KEY_USER_ID, 0).takeIf { sharedPreferences.contains(KEY_USER_ID) }
    )

    fun observeUserSession(): Flow<UserSession?> = dataStore.observeUserSession()

    suspend fun saveUserSession(value: UserSession?) = dataStore.setUserSession(value)

    // writes the stored session again, so its observers get it anew
    suspend fun refreshSession() = dataStore.setUserSession(dataStore.observeUserSession().first())

    fun observeBasicDetails(): Flow<UserBasicDetails?> = dataStore.observeBasicDetails()

    suspend fun saveBasicDetails(value: UserBasicDetails?) = dataStore.setBasicDetails(value)

    fun observeUserId(): Flow<Int?> = userId

    fun saveUserId(value: Int) {
        sharedPreferences.edit().putInt(KEY_USER_ID, value).apply()
        userId.value = value
    }

    fun getSubscription(): UserStatusesPreference? = read(KEY_SUBSCRIPTION)

    fun saveSubscription(value: UserStatusesPreference) = write(KEY_SUBSCRIPTION, value)

    fun getDranebexSession(): DranebexSession? = read(KEY_DRANEBEX_SESSION)

    fun saveDranebexSession(value: DranebexSession) = write(KEY_DRANEBEX_SESSION, value)

    fun getUserForRegister(): UserForRegister? = read(KEY_USER_FOR_REGISTER)

    fun cacheRegisteredUser(value: UserForRegister?) = write(KEY_USER_FOR_REGISTER, value)

    fun getWaitlistUser(): WaitlistUserSaved? = read(KEY_WAITLIST_USER)

    fun saveWaitlistUser(value: WaitlistUserSaved) = write(KEY_WAITLIST_USER, value)

    /**
     * A null value makes write store a null string, which removes the key, so the next
     * getWaitlistUser returns null.
     */
    fun clearWaitlistUser() = write<WaitlistUserSaved>(KEY_WAITLIST_USER, null)

    fun clearAll() {
        sharedPreferences.edit().clear().apply()
        userId.value = null
        // runBlocking holds the calling thread until the DataStore write finishes, so a
        // main-thread caller waits for it.
        runBlocking {
            dataStore.setUserSession(null)
            // the basic details stay for a returning user's sign-in; the welcome's change of account
            // drops them
        }
    }

    /**
     * An absent key gives null without touching Moshi. The adapter is looked up by the reified
     * class on each call.
     */
    private inline fun <reified T> read(key: String): T? =
        sharedPreferences.getString(key, null)?.let { moshi.adapter(T::class.java).fromJson(it) }

    private inline fun <reified T> write(key: String, value: T?) {
        val json = value?.let { moshi.adapter(T::class.java).toJson(it) }
        sharedPreferences.edit().putString(key, json).apply()
    }

    private companion object {
        const val KEY_USER_ID = "KEY_USER_ID"
        const val KEY_SUBSCRIPTION = "KEY_SUBSCRIPTION"
        const val KEY_DRANEBEX_SESSION = "KEY_DRANEBEX_SESSION"
        const val KEY_USER_FOR_REGISTER = "KEY_USER_FOR_REGISTER"
        const val KEY_WAITLIST_USER = "KEY_WAITLIST_USER"
    }
}
