/*
 * Declares waitlist calls in suspend form: a user's status by email, social media user details, a
 * referral code, postal code status, and joining the list. saveWaitlistUser and
 * getWaitlistUserSaved are plain synchronous calls with no Continuation; one takes a
 * WaitlistUserSaved and the other returns one.
 */
package app.repository;

import com.talvelin.domain.model.DReferralCode;
import com.talvelin.domain.model.PostalCodeStatus;
import com.talvelin.domain.model.SocialMediaUserDetails;
import com.talvelin.domain.model.WaitlistUser;
import com.talvelin.domain.model.WaitlistUserSaved;
import com.talvelin.domain.model.WaitlistUserStatus;

import auth.ApiException;
import auth.ApiUnavailableException;


import kotlin.coroutines.Continuation;

import errors.WaitlistException;

public interface WaitlistRepository {
    /**
     * This is the only method that declares WaitlistException.EmptyResponseException in addition
     * to the API exceptions.
     */
    Object getWaitlistUserStatus(
            String email,
            Continuation<? super WaitlistUserStatus> continuation
    ) throws ApiException, ApiUnavailableException, WaitlistException.EmptyResponseException;

    Object getSocialMediaUserDetails(
            String userId,
            String channel,
            Continuation<? super SocialMediaUserDetails> continuation
    ) throws ApiException, ApiUnavailableException;

    Object getReferralCode(String email, Continuation<? super DReferralCode> continuation) throws ApiException, ApiUnavailableException;

    /**
     * optedIn is a primitive boolean, so it always has a value, while referralCode is a String
     * reference.
     */
    Object joinWaitlist(
            String email,
            String postalCode,
            boolean optedIn,
            String referralCode,
            Continuation<? super WaitlistUser> continuation
    ) throws ApiException, ApiUnavailableException;

    void saveWaitlistUser(WaitlistUserSaved waitlistUser);

    Object getPostalCodeStatus(
            String postalCode,
            Continuation<? super PostalCodeStatus> continuation
    ) throws ApiException, ApiUnavailableException;

    WaitlistUserSaved getWaitlistUserSaved();
}
