/*
 * Turns each preferences snapshot into the signed-in session. The JSON under KEY_SESSION is
 * decoded with the store's Moshi adapter into a UserSessionEntity, then copied field by field into
 * a domain UserSession. One value, possibly null, is emitted for each upstream snapshot.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.talvelin.data.local.db.model.LocalRoleStatus
import com.talvelin.data.local.preferences.model.UserSessionEntity
import com.talvelin.domain.model.RoleStatus
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserSessionFlow(
    private val source: Flow<Preferences>,
    private val store: PreferencesDataStoreImpl,
) : Flow<UserSession?> {
    override suspend fun collect(collector: FlowCollector<UserSession?>) {
        source.collect { preferences ->
            val session = preferences[stringPreferencesKey("KEY_SESSION")]?.let {
                if (it.isNotBlank()) {
                    store.moshi.adapter(UserSessionEntity::class.java).fromJson(it)?.run {
                        UserSession(
                            id = id,
                            email = email,
                            authToken = authToken,
                            stripeCustomerId = stripeCustomerId,
                            hasReferralCode = hasReferralCode,
                            akimboAccessToken = akimboAccessToken,
                            akimboExpiresAt = akimboExpiresAt,
                            role = when (role) {
                                // As an expression with no else branch, this when must cover every
                                // LocalRoleStatus value, so a new value there needs a mapping
                                // here.
                                LocalRoleStatus.STANDARD -> RoleStatus.STANDARD
                                LocalRoleStatus.VIP -> RoleStatus.VIP
                            },
                        )
                    }
                } else {
                    null
                }
            }
            collector.emit(session)
        }
    }
}
