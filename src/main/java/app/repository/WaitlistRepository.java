package app.repository;

import com.talvelin.domain.model.DReferralCode;
import com.talvelin.domain.model.PostalCodeStatus;
import com.talvelin.domain.model.SocialMediaUserDetails;
import com.talvelin.domain.model.WaitlistUser;
import com.talvelin.domain.model.WaitlistUserSaved;
import com.talvelin.domain.model.WaitlistUserStatus;

import auth.ApiException;
import auth.ApiUnavailableException;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import exceptions.WaitlistException;

/**
 * Suspend-style calls may throw either API exception. The last two methods return directly.
 */
public interface WaitlistRepository {
    public abstract Object getPostalCodeStatus(
            String zipCode,
            Continuation<? super PostalCodeStatus> continuation
    ) throws ApiException, ApiUnavailableException;

    public abstract Object getReferralCode(
            String referralCode,
            Continuation<? super DReferralCode> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * platform comes before token, the reverse of UserRepository.signInWithSocial. Both are
     * Strings, so a swap compiles.
     */
    public abstract Object getSocialMediaUserDetails(
            String platform,
            String token,
            Continuation<? super SocialMediaUserDetails> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * Also declares WaitlistException.EmptyResponseException, the only method here that does.
     */
    public abstract Object getWaitlistUserStatus(
            String email,
            Continuation<? super WaitlistUserStatus> continuation
    ) throws ApiException, ApiUnavailableException, WaitlistException.EmptyResponseException;

    /**
     * email comes before zipCode, and both are Strings. referralCode comes last, after the
     * boolean.
     */
    public abstract Object joinWaitlist(
            String email,
            String zipCode,
            boolean optInMarketing,
            String referralCode,
            Continuation<? super WaitlistUser> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * Returns directly with no Continuation. saveWaitlistUser also returns directly.
     */
    public abstract WaitlistUserSaved getWaitlistUserSaved();

    public abstract Unit saveWaitlistUser(
            WaitlistUserSaved waitlistUserSaved
    );
}
