/*
 * Declares the user-account calls as Kotlin suspend functions seen from Java. Every method takes a
 * Continuation as its last parameter and returns Object, which is either the finished result or
 * the coroutine suspension marker. The Continuation's type argument gives the real result type.
 * Several methods declare ApiException, ApiUnavailableException or both in their throws clause,
 * and the rest declare none. Results include tokens as String, account and subscription models,
 * and Unit for calls that yield nothing.
 */
package user;

import com.talvelin.domain.model.CancelPromo;
import com.talvelin.domain.model.CancelSubscription;
import com.talvelin.domain.model.BriroRix;
import com.talvelin.domain.model.DeactivateFreeTrial;
import com.talvelin.domain.model.EmailVerification;
import com.talvelin.domain.model.ExitPollAnswers;
import com.talvelin.domain.model.ExitPollOptionsResponse;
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
import com.talvelin.domain.model.UserRegister;
import com.talvelin.domain.model.UserRetryPayment;
import com.talvelin.domain.model.UserSubscription;

import auth.ApiException;
import auth.ApiUnavailableException;
import auth.AuthError;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UserApi {
    Object addANewCreditCard(Continuation<? super StripeKeys> continuation) throws ApiException, ApiUnavailableException;

    /**
     * Unlike most methods here, applyPromoCode2 and validatePromoCode2 declare only
     * ApiUnavailableException; both take the code string and resolve to PromoCode.
     */
    Object applyPromoCode2(String promoCode, Continuation<? super PromoCode> continuation) throws ApiUnavailableException;

    Object briroRix2(String currentPlan, String newPlan, Continuation<? super BriroRix> continuation);

    /**
     * Takes a username and password and resolves to a String; getAccessToken likewise resolves to
     * a String, from a refresh token alone.
     */
    Object createSessionToken(String username, String password, Continuation<? super String> continuation) throws ApiException, ApiUnavailableException;

    Object deactivateFreeTrial2(String subscriptionId, Continuation<? super DeactivateFreeTrial> continuation) throws ApiUnavailableException;

    Object fetchCancelSubscription(String subscriptionId, Continuation<? super CancelSubscription> continuation) throws ApiException, ApiUnavailableException;

    Object getAccessToken(String refreshToken, Continuation<? super String> continuation) throws ApiException, ApiUnavailableException;

    Object getCancelPromo(Continuation<? super CancelPromo> continuation) throws ApiException, ApiUnavailableException;

    Object getCustomerId(Continuation<? super String> continuation);

    Object getExitPoll(Continuation<? super ExitPollOptionsResponse> continuation) throws ApiException, ApiUnavailableException;

    Object getSubscriptionNextBillDate(Continuation<? super SubscriptionNextBillDate> continuation) throws ApiException, ApiUnavailableException;

    /**
     * getSubscriptionState, getUserAccount, getUserAddress and getUserStatuses declare no
     * exceptions and take nothing besides the continuation.
     */
    Object getSubscriptionState(Continuation<? super SubscriptionState> continuation);

    Object getUserAccount(Continuation<? super UserAccount> continuation);

    Object getUserAddress(Continuation<? super UserAddress> continuation);

    Object getUserStatuses(Continuation<? super UserSubscription> continuation);

    Object postCancelPromo(Continuation<? super Unit> continuation);

    /**
     * The only method that also declares AuthError.JsonParseError; it takes the answers plus a
     * subscription id and resolves to Unit.
     */
    Object postExitPollAnswers(ExitPollAnswers exitPollAnswers, String subscriptionId, Continuation<? super Unit> continuation) throws AuthError.JsonParseError, ApiException, ApiUnavailableException;

    Object registerUser2(UserRegister userRegister, Continuation<? super User> continuation);

    Object removeCancelSubscription2(String subscriptionId, Continuation<? super RemoveCancelSubscription> continuation) throws ApiException, ApiUnavailableException;

    /**
     * userId is a primitive int, so it cannot be null, unlike the String arguments beside it.
     */
    Object resetPassword(String token, String password, int userId, Continuation<? super NewPassword> continuation) throws ApiException, ApiUnavailableException;

    Object retryPaymentMethod(Continuation<? super UserRetryPayment> continuation);

    Object signInDranebex(Continuation<? super String> continuation);

    /**
     * The three sign-in variants all take two strings and resolve to SignInUser, differing only in
     * what the strings are named.
     */
    Object signInWithCredentials(String email, String password, Continuation<? super SignInUser> continuation);

    Object signInWithEmail(String email, String password, Continuation<? super SignInUser> continuation);

    Object signInWithProvider(String provider, String token, Continuation<? super SignInUser> continuation);

    Object updateAddress(UserAddress userAddress, Continuation<? super String> continuation) throws ApiException, ApiUnavailableException;

    /**
     * Takes a whole List of movie id strings in one call and resolves to Unit.
     */
    Object updateMovieIds(List<String> movieIds, Continuation<? super Unit> continuation) throws ApiUnavailableException;

    Object updateUser(UpdateUser updateUser, Continuation<? super String> continuation) throws ApiException, ApiUnavailableException;

    Object validatePromoCode2(String promoCode, Continuation<? super PromoCode> continuation) throws ApiUnavailableException;

    /**
     * The timestamp is a primitive long passed with the email, and the call resolves to
     * EmailVerification.
     */
    Object verifyEmail(String email, long timestamp, Continuation<? super EmailVerification> continuation) throws ApiException, ApiUnavailableException;
}
