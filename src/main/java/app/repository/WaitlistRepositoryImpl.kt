/*
 * Serves waitlist data from two sources. Status, sign-up, referral code, social login and postal
 * code checks go to the remote source unchanged and suspend. The saved waitlist user lives only in
 * the local source, and its accessors are plain non-suspending functions.
 */
package app.repository

import com.talvelin.domain.model.DReferralCode
import com.talvelin.domain.model.PostalCodeStatus
import com.talvelin.domain.model.SocialMediaUserDetails
import com.talvelin.domain.model.WaitlistUser
import com.talvelin.domain.model.WaitlistUserSaved
import com.talvelin.domain.model.WaitlistUserStatus
import app.datasource.WaitlistLocalDataSource
import datasource.WaitlistRemoteDataSource

class WaitlistRepositoryImpl(
    private val waitlistRemoteDataSource: WaitlistRemoteDataSource,
    private val waitlistLocalDataSource: WaitlistLocalDataSource
) : WaitlistRepository {

    override suspend fun getWaitlistUserStatus(email: String): WaitlistUserStatus {
        return waitlistRemoteDataSource.checkWaitlistUserStatus(email)
    }

    override suspend fun getSocialMediaUserDetails(userId: String, channel: String): SocialMediaUserDetails {
        return waitlistRemoteDataSource.socialMediaAuth(userId, channel)
    }

    override suspend fun getReferralCode(email: String): DReferralCode {
        return waitlistRemoteDataSource.registerReferralCode(email)
    }

    override suspend fun joinWaitlist(
        email: String,
        postalCode: String,
        optedIn: Boolean,
        referralCode: String
    ): WaitlistUser  {
        // Joining returns the remote result and does not store anything locally; callers persist
        // it through saveWaitlistUser if needed.
        return waitlistRemoteDataSource.registerWaitlistUser(email, postalCode, optedIn, referralCode)
    }

    /**
     * Passing null clears the stored user instead of saving it, so null is the way to remove the
     * saved user.
     */
    override fun saveWaitlistUser(waitlistUser: WaitlistUserSaved?) {
        if(waitlistUser != null) {
            waitlistLocalDataSource.saveUser(waitlistUser)
        }
        else{
            waitlistLocalDataSource.clearUser()
        }
    }

    override suspend fun getPostalCodeStatus(postalCode: String): PostalCodeStatus {
        return waitlistRemoteDataSource.postalCodeVerification(postalCode)
    }

    /**
     * Reads only what the local source holds and never checks the remote waitlist status.
     */
    override fun getWaitlistUserSaved(): WaitlistUserSaved?{
        return waitlistLocalDataSource.getSavedUser()
    }
}
