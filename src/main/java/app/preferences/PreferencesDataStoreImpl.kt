/*
 * Keeps the user's session, basic details and a credit count in a Preferences DataStore, with
 * session and details stored as Moshi JSON strings and credits as a plain int. Each observe method
 * maps the store's data flow to domain objects and emits again whenever the store changes. Each
 * set method converts a domain object to its local entity and writes it inside an edit on the IO
 * dispatcher. Before the instance can be used, construction runs a one-time check of a stored
 * scheme version and rewrites a session saved in the older JSON shape into the current shape.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.talvelin.data.local.db.model.LocalRoleStatus
import com.talvelin.data.local.preferences.model.UserDetailsEntity
import com.talvelin.data.local.preferences.model.UserSessionEntity
import com.talvelin.domain.model.RoleStatus
import com.talvelin.domain.model.UserBasicDetails
import com.talvelin.domain.model.UserSession
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class PreferencesDataStoreImpl(
    val moshi: Moshi,
    val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher
) : PreferencesDataStore {

    /**
     * The constructor blocks the calling thread in runBlocking, so no observe or set call can
     * start until the scheme check and any migration have finished.
     */
    init {
        runBlocking {
            checkSchemeVersionCoroutine()
        }
    }

    companion object {
        /**
         * KEY_SESSION can hold JSON in either the old or the current shape; migration reads the
         * old shape and overwrites it with the current one.
         */
        private const val KEY_SESSION = "KEY_SESSION"
        private const val KEY_BASIC_DETAILS = "KEY_BASIC_DETAILS"
        private const val KEY_CREDITS = "KEY_CREDITS"
        // the stored session's format; older stores are migrated once
        private const val APP_VERSION_SCHEME = 2
    }

    /**
     * A missing version counts as 0, so a store that never recorded one is migrated. For example,
     * a stored 1 is below 2 and runs the migration, while a stored 2 returns at once.
     */
    private suspend fun checkSchemeVersionCoroutine() {
        val oldData = dataStore.data.first()
        val lastVersion = oldData[intPreferencesKey("last_scheme_version")] ?: 0
        if (lastVersion >= APP_VERSION_SCHEME) {
            // No migration needed.
            return
        }

        // The version is written after this call whether it migrated a session or returned null,
        // so a session that could not be read as the old shape is not tried again on a later
        // start.
        migrateOldSession()

        dataStore.edit { preferences ->
            preferences[intPreferencesKey("last_scheme_version")] = APP_VERSION_SCHEME
        }
    }

    /**
     * Returns null when there is no stored session, when the adapter yields null, or when parsing
     * or saving throws.
     */
    private suspend fun migrateOldSession(): UserSession? {
        val oldData = dataStore.data.first()
        val json = oldData[stringPreferencesKey(name = KEY_SESSION)] ?: return null

        return try {
            val oldSession = moshi.adapter(UserSessionEntityV0::class.java).fromJson(json) ?: return null

            val email = oldSession.email
            val emailSegments = email?.split("@")

            val updatedSession = UserSession(
                id = oldSession.id.toString(),
                email = email,
                authToken = oldSession.authToken,
                hasReferralCode = oldSession.hasReferralCode ?: false,
                stripeCustomerId = oldSession.stripeCustomerId,
                akimboAccessToken = oldSession.accessToken,
                akimboExpiresAt = oldSession.expiresAt,
                role = if (oldSession.isVipRoleAvailable == true) RoleStatus.VIP else RoleStatus.STANDARD,
                name = emailSegments?.getOrNull(0) ?: "",
            )

            // The session is saved in the current shape, so later reads through observeUserSession
            // parse it as UserSessionEntity.
            setUserSession(updatedSession)

            updatedSession
        } catch (e: Throwable) {
            // An unreadable old session is not migrated.
            null
        }
    }

    /**
     * Emits null when the key is absent or its JSON fails to parse. The exception is caught inside
     * map, so the flow keeps running.
     */
    override fun observeUserSession(): Flow<UserSession?> {
        return dataStore.data.map { preferences ->
            preferences[stringPreferencesKey(KEY_SESSION)]?.let { json ->
                try {
                    moshi.adapter(UserSessionEntity::class.java).fromJson(json)?.run {
                        UserSession(
                            id = id,
                            email = email,
                            authToken = authToken,
                            hasReferralCode = hasReferralCode,
                            stripeCustomerId = stripeCustomerId,
                            akimboAccessToken = akimboAccessToken,
                            akimboExpiresAt = akimboExpiresAt,
                            role = when (role) {
                                // Any local role other than VIP becomes STANDARD.
                                LocalRoleStatus.VIP -> RoleStatus.VIP
                                else -> RoleStatus.STANDARD
                            },
                            name = name,
                        )
                    }
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }

    override suspend fun setUserSession(value: UserSession?) {
        withContext(ioDispatcher) {
            // The entity is built and stored inside the same edit, so the read-modify-write
            // happens as one atomic update.
            dataStore.edit { preferences ->
                val session = when (value) {
                    null -> null
                    else -> UserSessionEntity(
                        id = value.id,
                        email = value.email,
                        authToken = value.authToken,
                        hasReferralCode = value.hasReferralCode,
                        stripeCustomerId = value.stripeCustomerId,
                        akimboAccessToken = value.akimboAccessToken,
                        akimboExpiresAt = value.akimboExpiresAt,
                        role = when (value.role) {
                            RoleStatus.VIP -> LocalRoleStatus.VIP
                            else -> LocalRoleStatus.STANDARD
                        },
                        name = value.name
                    )
                }
                preferences[stringPreferencesKey(KEY_SESSION)] = moshi.adapter(UserSessionEntity::class.java).toJson(session).orEmpty()
            }
        }
    }

    /**
     * Unlike observeUserSession, parsing here is not wrapped in try, so a parse exception reaches
     * the flow's collector.
     */
    override fun observeBasicDetails(): Flow<UserBasicDetails?> {
        return dataStore.data.map { preferences ->
            preferences[stringPreferencesKey(KEY_BASIC_DETAILS)]?.let {
                moshi.adapter(UserDetailsEntity::class.java).fromJson(it)?.run {
                    UserBasicDetails(
                        id = id,
                        email = email,
                        authToken = authToken,
                        name = name,
                        isBiometricEnabled = isBiometricEnabled
                    )
                }
            }
        }
    }

    override suspend fun setBasicDetails(value: UserBasicDetails?) {
        withContext(ioDispatcher) {
            dataStore.edit { preferences ->
                val details = when (value) {
                    null -> null
                    else -> UserDetailsEntity(
                        id = value.id,
                        email = value.email,
                        authToken = value.authToken,
                        name = value.name,
                        isBiometricEnabled = value.isBiometricEnabled
                    )
                }
                preferences[stringPreferencesKey(KEY_BASIC_DETAILS)] = moshi.adapter(UserDetailsEntity::class.java).toJson(details).orEmpty()
            }
        }
    }

    /**
     * Emits null until setCredits has stored a value.
     */
    override fun observeCredits(): Flow<Int?> {
        return dataStore.data.map { preferences ->
            preferences[intPreferencesKey(KEY_CREDITS)]
        }
    }

    /**
     * Stores the value exactly as given, with no range check, so zero and negative counts are
     * kept.
     */
    override suspend fun setCredits(value: Int) {
        withContext(ioDispatcher) {
            dataStore.edit { preferences ->
                preferences[intPreferencesKey(KEY_CREDITS)] = value
            }
        }
    }

}
