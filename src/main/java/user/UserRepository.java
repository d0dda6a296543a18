package user;

import com.talvelin.domain.model.DranebexSession;
import com.talvelin.domain.model.UserBasicDetails;
import com.talvelin.domain.model.UserForRegister;
import com.talvelin.domain.model.UserSession;
import com.talvelin.domain.model.UserSubscription;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlinx.coroutines.flow.Flow;

/**
 * Store for the user's session, subscription and profile. Methods taking a continuation and
 * returning Object may return COROUTINE_SUSPENDED and deliver their result later.
 */
public interface UserRepository {
    Unit cacheRegisteredUser(UserForRegister userForRegister);

    Unit clearAll();

    Object clearSession(Continuation<? super Unit> continuation);

    Object saveBasicDetails(UserBasicDetails userBasicDetails, Continuation<? super Unit> continuation);

    DranebexSession getDranebexSession();

    UserSubscription getSubscription();

    UserForRegister getUserForRegister();

    Flow<UserBasicDetails> observeBasicDetails();

    Flow<Boolean> observeFirstLaunch();

    Flow<Boolean> observeIsLoggedIn();

    Flow<Integer> observeUserId();

    Flow<UserSession> observeUserSession();

    Unit saveDranebexSession(DranebexSession dranebexSession);

    Object saveUserId(int userId, Continuation<? super Unit> continuation);

    Unit saveSubscription(UserSubscription userSubscription);

    /**
     * isLoggedIn is a boxed Boolean, so null can be passed.
     */
    Object setLoggedIn(Boolean isLoggedIn, Continuation<? super Unit> continuation);

    /**
     * Takes only its own frame type, so only that caller's frame fits.
     */
    Object refreshSession(Continuation<? super Unit> continuation);

    Object saveUserSession(UserSession userSession, Continuation<? super Unit> continuation);
}
