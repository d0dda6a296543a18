/*
 * Contract for the waitlist sign-up flow: it checks an email's waitlist status, verifies a postal
 * code, registers a user with postal code, former-member flag and referral code, exchanges a
 * social access token for user details, and registers a referral code.
 */
package datasource

import com.talvelin.domain.model.DReferralCode
import com.talvelin.domain.model.PostalCodeStatus
import com.talvelin.domain.model.SocialMediaUserDetails
import com.talvelin.domain.model.WaitlistUser
import com.talvelin.domain.model.WaitlistUserStatus

interface WaitlistRemoteDataSource {
    suspend fun checkWaitlistUserStatus(email: String): WaitlistUserStatus

    suspend fun postalCodeVerification(postalCode: String): PostalCodeStatus

    suspend fun registerWaitlistUser(
        email: String,
        postalCode: String,
        formerMember: Boolean,
        referralCode: String
    ): WaitlistUser

    suspend fun socialMediaAuth(accessToken: String, provider: String): SocialMediaUserDetails

    suspend fun registerReferralCode(code: String): DReferralCode
}
