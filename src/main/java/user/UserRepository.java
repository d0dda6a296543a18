package user;

import com.talvelin.domain.model.DranebexSession;
import com.talvelin.domain.model.UserBasicDetails;
import com.talvelin.domain.model.UserForRegister;
import com.talvelin.domain.model.UserSession;
import com.talvelin.domain.model.UserSubscription;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import q00.g_2;

/**
 * Store for the user's session, subscription and profile. Methods taking a continuation and
 * returning Object may return COROUTINE_SUSPENDED and deliver their result later.
 */
public interface UserRepository {
    Unit cacheRegisteredUser(UserForRegister userForRegister);

    Unit clearAll();

    Object clearSession(Continuation<? super Unit> continuation);

    Object saveBasicDetails(UserBasicDetails userBasicDetails, ContinuationImpl continuation);

    DranebexSession getDranebexSession();

    UserSubscription getSubscription();

    UserForRegister getUserForRegister();

    g_2<UserBasicDetails> observeBasicDetails();

    g_2<Boolean> observeFirstLaunch();

    g_2<Boolean> observeIsLoggedIn();

    g_2<Integer> observeUserId();

    g_2<UserSession> observeUserSession();

    Unit saveDranebexSession(DranebexSession dranebexSession);

    Object saveUserId(int userId, ContinuationImpl continuation);

    Unit saveSubscription(UserSubscription userSubscription);

    /**
     * isLoggedIn is a boxed Boolean, so null can be passed.
     */
    Object setLoggedIn(Boolean isLoggedIn, SetLoggedInContinuation continuation);

    /**
     * Takes only its own frame type, so only that caller's frame fits.
     */
    Object refreshSession(RefreshSessionContinuation continuation);

    Object saveUserSession(UserSession userSession, ContinuationImpl continuation);
}
