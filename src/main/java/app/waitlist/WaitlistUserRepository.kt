/*
 * Stores, reads and clears one saved waitlist user by passing each call to the preference store,
 * which holds the data; getSavedUser may return null.
 */
package app.waitlist

import app.datasource.WaitlistLocalDataSource
import app.preferences.PreferenceStore
import com.talvelin.domain.model.WaitlistUserSaved

class WaitlistUserRepository(
    sharedPreferences: PreferenceStore
) : WaitlistLocalDataSource {
    private val preferences = sharedPreferences

    override fun saveUser(user: WaitlistUserSaved) {
        preferences.saveWaitlistUser(user)
    }

    override fun getSavedUser(): WaitlistUserSaved? {
        return preferences.getWaitlistUser()
    }

    override fun clearUser() {
        preferences.clearWaitlistUser()
    }

}
