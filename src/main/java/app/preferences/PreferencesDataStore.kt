/*
 * Three observe-and-set pairs. Each observer is a Flow whose values may be null when nothing is
 * stored, while setCredits only accepts a non-null Int.
 */
package app.preferences

import com.talvelin.domain.model.UserBasicDetails
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's session, details and credits, kept in a DataStore.
 */
interface PreferencesDataStore {
    fun observeUserSession(): Flow<UserSession?>

    suspend fun setUserSession(value: UserSession?)

    fun observeBasicDetails(): Flow<UserBasicDetails?>

    suspend fun setBasicDetails(value: UserBasicDetails?)

    fun observeCredits(): Flow<Int?>

    suspend fun setCredits(value: Int)
}
