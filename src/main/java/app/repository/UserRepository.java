package app.repository;

import com.talvelin.domain.model.CancelPromo;
import com.talvelin.domain.model.CancelSubscription;
import com.talvelin.domain.model.BriroRix;
import com.talvelin.domain.model.EmailVerification;
import com.talvelin.domain.model.ExitPollAnswers;
import com.talvelin.domain.model.ExitPollOptionsResponse;
import com.talvelin.domain.model.DranebexSession;
import com.talvelin.domain.model.NewPassword;
import com.talvelin.domain.model.PromoCode;
import com.talvelin.domain.model.RemoveCancelSubscription;
import com.talvelin.domain.model.SignInUser;
import com.talvelin.domain.model.StripeKeys;
import com.talvelin.domain.model.SubscriptionNextBillDate;
import com.talvelin.domain.model.SubscriptionState;
import com.talvelin.domain.model.UpdateUser;
import com.talvelin.domain.model.User;
import com.talvelin.domain.model.UserAccount;
import com.talvelin.domain.model.UserAddress;
import com.talvelin.domain.model.UserBasicDetails;
import com.talvelin.domain.model.UserForRegister;
import com.talvelin.domain.model.UserRegister;
import com.talvelin.domain.model.UserRetryPayment;
import com.talvelin.domain.model.UserSession;
import com.talvelin.domain.model.UserSubscription;

import auth.ApiException;
import auth.ApiUnavailableException;
import auth.AuthError;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import q00.g_2;

import session.UserSessionUpdate;

/**
 * Most calls are suspend-style and return the value or the suspension marker. Methods without a
 * Continuation or callback parameter return directly.
 */
public interface UserRepository {
    public abstract Object addANewCreditCard(
            Continuation<? super StripeKeys> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * Same shape as validatePromoCode. Both declare only ApiUnavailableException, not
     * ApiException.
     */
    public abstract Object applyPromoCode(
            String promoCode,
            Continuation<? super PromoCode> continuation
    ) throws ApiUnavailableException;

    public abstract Object cancelSubscription(
            String reason,
            Continuation<? super CancelSubscription> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * The old password comes before the new one. Both are Strings, so a swap compiles.
     */
    public abstract Object changePassword(
            String oldPassword,
            String newPassword,
            Continuation<? super String> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * planId comes first, then promoCode. Unlike cancelSubscription, no checked exceptions are
     * declared.
     */
    public abstract Object briroRix(
            String planId,
            String promoCode,
            Continuation<? super BriroRix> continuation
    );

    public abstract Object clearCredentials(
            Continuation<? super Unit> continuation
    );

    public abstract Object clearPreferences(
            Continuation<? super Unit> continuation
    );

    /**
     * Takes a SessionCallback where other calls take a Continuation.
     */
    public abstract Object clearSession(
            SessionCallback sessionCallback
    );

    public abstract Object clearUserCache(
            Continuation<? super Unit> continuation
    );

    public abstract Object fetchUserToken(
            String token,
            Continuation<? super String> continuation
    ) throws ApiException, ApiUnavailableException;

    public abstract Object getCancelPromo(
            Continuation<? super CancelPromo> continuation
    ) throws ApiException, ApiUnavailableException;

    public abstract q00.c_2 getAccountState();

    public abstract Object getExitPoll(
            Continuation<? super ExitPollOptionsResponse> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * Returns its g_2 directly, without suspending.
     */
    public abstract g_2<Boolean> getIsSignedIn();

    public abstract Object getDranebexSession(
            Continuation<? super DranebexSession> continuation
    );

    public abstract Object getDranebexToken(
            Continuation<? super String> continuation
    );

    public abstract g_2<Boolean> getLoggedInFlow();

    public abstract g_2<Integer> getSessionCountFlow();

    public abstract Object getSubscriptionNextBillDate(
            Continuation<? super SubscriptionNextBillDate> continuation
    ) throws ApiException, ApiUnavailableException;

    public abstract Object getSubscriptionState(
            Continuation<? super SubscriptionState> continuation
    );

    public abstract Object getUserAccount(
            Continuation<? super UserAccount> continuation
    );

    public abstract Object getUserAddress(
            Continuation<? super UserAddress> continuation
    );

    public abstract g_2<UserBasicDetails> getUserBasicDetailsFlow();

    public abstract Object getUserForRegister(
            Continuation<? super UserForRegister> continuation
    );

    public abstract g_2<UserSession> getUserSession();

    public abstract Object getUserSubscription(
            Continuation<? super UserSubscription> continuation
    );

    public abstract Object logOut(
            Continuation<? super Unit> continuation
    );

    public abstract Object postCancelPromo(
            Continuation<? super Unit> continuation
    );

    /**
     * Completes with Unit, while signUpUser completes with a User.
     */
    public abstract Object registerUser(
            UserForRegister userForRegister,
            Continuation<? super Unit> continuation
    );

    public abstract Object removeCancelSubscription(
            String reason,
            Continuation<? super RemoveCancelSubscription> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * email comes before code. Both are Strings, so keep the order.
     */
    public abstract Object resetPassword(
            String email,
            String code,
            int years,
            Continuation<? super NewPassword> continuation
    ) throws ApiException, ApiUnavailableException;

    public abstract Object retryPaymentMethod(
            Continuation<? super UserRetryPayment> continuation);

    public abstract Object saveUserAccount(
            UserAccount userAccount,
            Continuation<? super Unit> continuation
    );

    /**
     * Completes with a String, as updateUser does, not with Unit.
     */
    public abstract Object saveUserAddress(
            UserAddress userAddress,
            Continuation<? super String> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * Declares only ApiUnavailableException.
     */
    public abstract Object saveUserTags(
            List<String> tags,
            Continuation<? super Unit> continuation
    ) throws ApiUnavailableException;

    /**
     * A boxed Boolean, so null compiles here, where a primitive would reject it.
     */
    public abstract Object setNotificationsEnabled(
            Boolean enabled,
            Continuation<? super Unit> continuation
    );

    /**
     * Takes a UserOperationCallback where other calls take a Continuation.
     */
    public abstract Object setUserProperty(
            int value,
            UserOperationCallback userOperationCallback
    );

    /**
     * Takes no Continuation or callback at all.
     */
    public abstract Object setUserSession(
            UserSessionUpdate userSessionUpdate
    );

    public abstract Object signInDranebex(
            Continuation<? super String> continuation
    );

    /**
     * email comes first, then password. Both are Strings, so a swap compiles.
     */
    public abstract Object signInWithPassword(
            String email,
            String password,
            Continuation<? super SignInUser> continuation
    );

    /**
     * token comes before platform, the reverse of WaitlistRepository.getSocialMediaUserDetails.
     * Both are Strings, so a mix-up compiles.
     */
    public abstract Object signInWithSocial(
            String token,
            String platform,
            Continuation<? super SignInUser> continuation
    );

    /**
     * token comes first, then refreshToken. Both are Strings.
     */
    public abstract Object signInWithToken(
            String token,
            String refreshToken,
            Continuation<? super SignInUser> continuation
    );

    public abstract Object signUpUser(
            UserRegister userRegister,
            Continuation<? super User> continuation
    );

    /**
     * Takes a DranebexSessionCallback where other calls take a Continuation.
     */
    public abstract Object startDranebexSession(
            DranebexSession dranebexSession,
            DranebexSessionCallback dranebexSessionCallback
    );

    /**
     * The only method here that declares AuthError.JsonParseError.
     */
    public abstract Object submitExitPollAnswers(
            ExitPollAnswers exitPollAnswers,
            String reason,
            Continuation<? super Unit> continuation
    ) throws AuthError.JsonParseError, ApiException, ApiUnavailableException;

    /**
     * Takes a PasswordUpdateCallback and declares only ApiUnavailableException.
     */
    public abstract Object updatePassword(
            String password,
            PasswordUpdateCallback passwordUpdateCallback
    ) throws ApiUnavailableException;

    public abstract Object updateUser(
            UpdateUser updateUser,
            Continuation<? super String> continuation
    ) throws ApiException, ApiUnavailableException;

    public abstract Object validatePromoCode(
            String promoCode,
            Continuation<? super PromoCode> continuation
    ) throws ApiUnavailableException;

    /**
     * email comes first, then a long amount.
     */
    public abstract Object verifyEmail(
            String email,
            long amount,
            Continuation<? super EmailVerification> continuation
    ) throws ApiException, ApiUnavailableException;
}
