/*
 * Plain, non-suspending calls; getSavedUser is nullable, so callers must cope with no saved user.
 */
package app.datasource

import com.talvelin.domain.model.WaitlistUserSaved

/**
 * The one waitlist user kept on the device.
 */
interface WaitlistLocalDataSource {
    fun saveUser(user: WaitlistUserSaved)

    fun getSavedUser(): WaitlistUserSaved?

    fun clearUser()
}
