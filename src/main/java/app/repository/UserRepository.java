/*
 * Declares account, authentication, subscription and profile calls for the user. Most methods use
 * suspend form with a trailing Continuation. getUserAccountState, getLoggedInFlow,
 * getSessionCountFlow, getBiometricFlow, getUserBasicDetailsFlow and getUserSessionFlow instead
 * return a Flow directly, without suspending, for callers to collect. The declared exceptions
 * differ per method, so callers must check each signature rather than assume one set.
 */
package app.repository;

import com.talvelin.domain.model.DeactivateFreeTrial;
import kotlinx.coroutines.flow.Flow;
import com.talvelin.domain.model.Subscription;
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



public interface UserRepository {
    /**
     * Returns the Flow itself rather than suspending, so it can be called outside a coroutine,
     * though reading its values still needs a collector.
     */
    Flow<Subscription> getUserAccountState();

    Object postCancelPromo(Continuation<? super Unit> continuation);

    /**
     * Takes a token, as do removeCancelSubscription, changePassword and fetchUserToken; cancelling
     * and undoing the cancellation complete with different result types.
     */
    Object cancelSubscription(String token, Continuation<? super CancelSubscription> continuation) throws ApiException, ApiUnavailableException;

    /**
     * Declares only ApiUnavailableException, like validatePromoCode, which takes the same code and
     * completes with the same PromoCode type.
     */
    Object applyPromoCode(String code, Continuation<? super PromoCode> continuation) throws ApiUnavailableException;

    Object getCancelPromo(Continuation<? super CancelPromo> continuation) throws ApiException, ApiUnavailableException;

    Object removeCancelSubscription(
            String token,
            Continuation<? super RemoveCancelSubscription> continuation
    ) throws ApiException, ApiUnavailableException;

    Object validatePromoCode(String code, Continuation<? super PromoCode> continuation) throws ApiUnavailableException;

    Object briroRix(String id, String token, Continuation<? super BriroRix> continuation);

    Object getSubscriptionNextBillDate(Continuation<? super SubscriptionNextBillDate> continuation) throws ApiException, ApiUnavailableException;

    /**
     * Completes with SubscriptionState, a type distinct from the Subscription emitted by
     * getUserAccountState.
     */
    Object getSubscriptionState(Continuation<? super SubscriptionState> continuation);

    Object getUserSubscription(Continuation<? super UserSubscription> continuation);

    Object refreshLiveSubscription(Continuation<? super Unit> continuation);

    Object getUserAddress(Continuation<? super UserAddress> continuation);

    Object getExitPoll(Continuation<? super ExitPollOptionsResponse> continuation) throws ApiException, ApiUnavailableException;

    /**
     * Takes an explicit subscriptionId, unlike cancelSubscription, which takes a token.
     */
    Object deactivateFreeTrial(
            String subscriptionId,
            Continuation<? super DeactivateFreeTrial> continuation
    );

    /**
     * Completes with a String, as do fetchUserToken, getDranebexToken, saveUserAddress, updateUser
     * and signInDranebex, rather than with a dedicated result type.
     */
    Object changePassword(String password, String token, Continuation<? super String> continuation) throws ApiException, ApiUnavailableException;

    Object retryPaymentMethod(Continuation<? super UserRetryPayment> continuation);

    Object getUserAccount(Continuation<? super UserAccount> continuation);

    Object addANewCreditCard(Continuation<? super StripeKeys> continuation) throws ApiException, ApiUnavailableException;

    Object fetchUserToken(String token, Continuation<? super String> continuation) throws ApiException, ApiUnavailableException;

    Object getDranebexToken(Continuation<? super String> continuation);

    Object saveUserAddress(UserAddress userAddress, Continuation<? super String> continuation) throws ApiException, ApiUnavailableException;

    Object updateUser(UpdateUser userUpdate, Continuation<? super String> continuation) throws ApiException, ApiUnavailableException;

    Object refreshLoggedStatus(Continuation<? super Unit> continuation);

    /**
     * signInUser, socialMediaSignIn and biometricSignIn all complete with SignInUser but take
     * different credentials: an email and password, a token and type, or an email and token.
     */
    Object signInUser(String email, String password, Continuation<? super SignInUser> continuation);

    Object socialMediaSignIn(
            String token,
            String type,
            Continuation<? super SignInUser> continuation
    );

    Object biometricSignIn(
            String email,
            String token,
            Continuation<? super SignInUser> continuation
    );

    Object updateEmailInLocalDataSource(
            UserAccount userAccount,
            Continuation<? super Unit> continuation
    );

    Object resetPassword(
            String email,
            String password,
            int confirmPassword,
            Continuation<? super NewPassword> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * The verification code travels as a long; for example, a typed 012345 arrives as 12345.
     */
    Object verifyEmail(
            String email,
            long verificationCode,
            Continuation<? super EmailVerification> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * Completes with a User. cacheUserForRegister and getUserForRegister store and read a
     * UserForRegister, which is a separate type from the UserRegister passed here.
     */
    Object registerUser(UserRegister register, Continuation<? super User> continuation);

    Object cacheUserForRegister(UserForRegister register, Continuation<? super Unit> continuation);

    Object getUserForRegister(Continuation<? super UserForRegister> continuation);

    Object signInDranebex(Continuation<? super String> continuation);

    /**
     * Takes a DranebexSessionCallback where other calls take a Continuation.
     */
    Object startDranebexSession(DranebexSession config, Continuation<? super Unit> continuation);

    /**
     * Completes with the same DranebexSession type that startDranebexSession takes as its config.
     */
    Object getDranebexSession(Continuation<? super DranebexSession> continuation);

    /**
     * This is the only method here that also declares AuthError.JsonParseError.
     */
    Object submitExitPollAnswers(
            ExitPollAnswers answers,
            String subId,
            Continuation<? super Unit> continuation
    ) throws AuthError.JsonParseError, ApiException, ApiUnavailableException;

    Object logOutUser(Continuation<? super Unit> continuation);

    Object clearSession(Continuation<? super Unit> continuation);

    Object saveUserTags(List<String> tags, Continuation<? super Unit> continuation) throws ApiUnavailableException;

    Object setUserProperty(int value, Continuation<? super Unit> continuation);

    /**
     * Takes a boxed Boolean, so null is a possible argument; setUserProperty takes a primitive int
     * instead.
     */
    Object setBiometricValue(Boolean isEnabled, Continuation<? super Unit> continuation);

    Flow<Boolean> getLoggedInFlow();

    Flow<Integer> getSessionCountFlow();

    Flow<Boolean> getBiometricFlow();

    Flow<UserBasicDetails> getUserBasicDetailsFlow();

    Flow<UserSession> getUserSessionFlow();

    Object clearCredentials(Continuation<? super Unit> continuation);

    Object setOnBoarded(Continuation<? super Unit> continuation);

    /**
     * getSubscription and getUserSubscription both take no arguments and complete with
     * UserSubscription, so the signature alone does not tell them apart.
     */
    Object getSubscription(Continuation<? super UserSubscription> continuation);
}
