/*
 * Declares access to the user's session, id, details, subscription and flags in three styles.
 * Flow-returning observe methods serve values read over time, and plain getters and setters work
 * synchronously. Suspend methods take a trailing Continuation, and each of them resolves to Unit.
 */
package user;

import com.talvelin.domain.model.DranebexSession;
import com.talvelin.domain.model.UserBasicDetails;
import com.talvelin.domain.model.UserForRegister;
import com.talvelin.domain.model.UserSession;
import com.talvelin.domain.model.UserSubscription;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlinx.coroutines.flow.Flow;

public interface UserRepository {
    Flow<UserSession> observeUserSession();

    Flow<Integer> observeUserId();

    Flow<UserBasicDetails> observeBasicDetails();

    /**
     * Subscription, Dranebex session and registration data are read and written synchronously,
     * unlike the session and basic details, which are saved through suspend calls.
     */
    UserSubscription getSubscription();

    Object refreshSession(Continuation<? super Unit> continuation);

    DranebexSession getDranebexSession();

    Flow<Boolean> observeLoggedIn();

    void cacheRegisteredUser(UserForRegister data);

    UserForRegister getUserForRegister();

    Object setBiometricEnabled(Boolean isEnabled, Continuation<? super Unit> continuation);

    Object setOnBoarded(Continuation<? super Unit> continuation);

    Flow<Boolean> observeFirstLaunch();

    void saveDranebexSession(DranebexSession data);

    void saveSubscription(UserSubscription data);

    Object saveUserSession(UserSession data, Continuation<? super Unit> continuation);

    Object clearSession(Continuation<? super Unit> continuation);

    Object saveBasicDetails(UserBasicDetails data, Continuation<? super Unit> continuation);

    /**
     * Takes a primitive int, while observeUserId emits boxed Integer values.
     */
    Object saveUserId(int data, Continuation<? super Unit> continuation);

    void clearAll();
}
