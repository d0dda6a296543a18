/*
 * Acts as the user repository between a remote user API, a local user store and a
 * database-clearing source. Most calls forward straight to the remote API. Sign-in and
 * registration wipe the local database, call the remote API, then save a UserSession built from
 * the reply. Two unlimited channels, exposed as flows, push subscription snapshots and logged-in
 * state to collectors; the other flows come straight from the local store. Logging out emits a
 * null subscription, clears storage, resets the stored user id to 0 and then works out the login
 * state again.
 */
package app.repository

import app.database.DatabaseConfigLocalDataSource
import user.UserApi
import user.UserRepository as UserLocalDataSource
import com.talvelin.domain.model.CardStatus
import com.talvelin.domain.model.EmailVerification
import com.talvelin.domain.model.ExitPollAnswers
import com.talvelin.domain.model.DranebexSession
import com.talvelin.domain.model.NewPassword
import com.talvelin.domain.model.SignInUser
import com.talvelin.domain.model.Subscription
import com.talvelin.domain.model.SubscriptionStatus
import com.talvelin.domain.model.UpdateUser
import com.talvelin.domain.model.User
import com.talvelin.domain.model.UserAccount
import com.talvelin.domain.model.UserAddress
import com.talvelin.domain.model.UserBasicDetails
import com.talvelin.domain.model.UserForRegister
import com.talvelin.domain.model.UserRegister
import com.talvelin.domain.model.UserSession
import com.talvelin.domain.model.UserSubscription
import com.talvelin.domain.model.user.UserStatus

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds no user data of its own beyond the two channels; everything else lives in the local or
 * remote source.
 */
internal class UserRepositoryImpl(
  private val userLocalDataSource: UserLocalDataSource,
  private val userRemoteDataSource: UserApi,
  private val databaseConfigLocalDataSource: DatabaseConfigLocalDataSource,
) : UserRepository {

  /**
   * Unlimited capacity means send never suspends, and values sent before anyone collects stay
   * buffered until a collector arrives.
   */
  private val subscriptionChannel = Channel<Subscription?>(capacity = UNLIMITED)
  private val userAccountState: Flow<Subscription?> =
    subscriptionChannel.receiveAsFlow()

  /**
   * Returns the same receiveAsFlow instance every time, so with several collectors each
   * subscription value reaches only one of them rather than all.
   */
  override fun getUserAccountState(): Flow<Subscription?> = userAccountState

  /**
   * Fed by refreshLoggedStatus and logOutUser; the unlimited buffer keeps those callers from
   * suspending on send.
   */
  private val loggedInChannel = Channel<Boolean?>(capacity = UNLIMITED)
  private val isLoggedIn: Flow<Boolean?> =
    loggedInChannel.receiveAsFlow()

  /**
   * Obtained once at construction and shared by getBasicDetails and getUserSessionFlow.
   */
  private val sessionFlow: Flow<UserSession?> = userLocalDataSource.observeUserSession()

  override suspend fun postCancelPromo() {
    userRemoteDataSource.postCancelPromo()
  }

  override suspend fun cancelSubscription(token: String) =
    userRemoteDataSource.fetchCancelSubscription(token)

  override suspend fun applyPromoCode(code: String) = userRemoteDataSource.applyPromoCode2(code)

  override suspend fun getCancelPromo() = userRemoteDataSource.getCancelPromo()

  override suspend fun removeCancelSubscription(token: String) =
    userRemoteDataSource.removeCancelSubscription2(token)

  override suspend fun validatePromoCode(code: String) =
    userRemoteDataSource.validatePromoCode2(code)

  /**
   * The 2000 ms delay runs after the remote call has already returned, so the caller gets the
   * result only after that pause.
   */
  override suspend fun briroRix(id: String, token: String) =
    userRemoteDataSource.briroRix2(id, token).also { delay(2000) }

  override suspend fun getSubscriptionNextBillDate() = userRemoteDataSource.getSubscriptionNextBillDate()

  override suspend fun getSubscriptionState() = userRemoteDataSource.getSubscriptionState()

  /**
   * The fetched subscription is cached locally before it is returned; if the remote call throws,
   * nothing is saved.
   */
  override suspend fun getUserSubscription(): UserSubscription =
    userRemoteDataSource.getUserStatuses().also { userLocalDataSource.saveSubscription(it) }

  override suspend fun refreshLiveSubscription() {
    // Any failure of the remote fetch is replaced by a placeholder, so a network error saves and
    // emits PENDING, PENDING_ACTIVATION and NONE instead of throwing.
    val subscription = runCatching { userRemoteDataSource.getUserStatuses() }.getOrElse {
      UserSubscription(UserStatus.PENDING, SubscriptionStatus.PENDING_ACTIVATION, CardStatus.NONE)
    }
    userLocalDataSource.saveSubscription(subscription)
    // Only the subscription and user statuses are emitted; the card status is kept in local
    // storage alone.
    subscriptionChannel.send(
      Subscription(
        subscriptionStatus = subscription.subscriptionStatus,
        userStatus = subscription.userStatus,
      ),
    )
  }

  override suspend fun getUserAddress() = userRemoteDataSource.getUserAddress()

  override suspend fun getExitPoll() = userRemoteDataSource.getExitPoll()

  override suspend fun deactivateFreeTrial(subscriptionId: String) =
    userRemoteDataSource.deactivateFreeTrial2(subscriptionId)

  override suspend fun changePassword(password: String, token: String) =
    userRemoteDataSource.createSessionToken(password, token)

  override suspend fun retryPaymentMethod() = userRemoteDataSource.retryPaymentMethod()

  override suspend fun getUserAccount() = userRemoteDataSource.getUserAccount()

  override suspend fun addANewCreditCard() = userRemoteDataSource.addANewCreditCard()

  override suspend fun fetchUserToken(token: String) = userRemoteDataSource.getAccessToken(token)

  override suspend fun getDranebexToken() = userRemoteDataSource.getCustomerId()

  override suspend fun saveUserAddress(userAddress: UserAddress) =
    userRemoteDataSource.updateAddress(userAddress)

  override suspend fun updateUser(userUpdate: UpdateUser) = userRemoteDataSource.updateUser(userUpdate)

  override suspend fun refreshLoggedStatus() {
    // Logged in means the first session emission is non-null; a null session or an empty flow both
    // give false.
    val isLoggedIn = userLocalDataSource.observeUserSession().firstOrNull() != null
    loggedInChannel.send(isLoggedIn)
  }

  /**
   * The database is cleared before the remote call, so if sign-in throws, the old data is already
   * gone and no new session is saved.
   */
  override suspend fun signInUser(email: String, password: String): SignInUser {
    /* Clear all database when user is signing in. */
    databaseConfigLocalDataSource.clearDatabase()

    return userRemoteDataSource.signInWithEmail(email, password).also {
      // The name joins first and last name with one space, so "Ada" and "Lovelace" become "Ada
      // Lovelace".
      val authSession = UserSession(
        id = it.id,
        email = it.email,
        authToken = it.authToken,
        stripeCustomerId = it.stripeCustomerId,
        role = it.role,
        name = "${it.firstName} ${it.lastName}",
      )
      userLocalDataSource.saveUserSession(authSession)
    }
  }

  override suspend fun socialMediaSignIn(token: String, type: String): SignInUser {
    /* Clear all database when user is signing in. */
    databaseConfigLocalDataSource.clearDatabase()

    // Unlike email sign-in, this session is built without a name, so it keeps whatever default
    // UserSession gives.
    return userRemoteDataSource.signInWithProvider(token, type).also {
      val authSession = UserSession(
        id = it.id,
        email = it.email,
        authToken = it.authToken,
        stripeCustomerId = it.stripeCustomerId,
        role = it.role,
      )
      userLocalDataSource.saveUserSession(authSession)
    }
  }

  /**
   * This path does not clear the database, unlike the other sign-ins. Besides the session, it
   * stores basic details marked as biometric-enabled.
   */
  override suspend fun biometricSignIn(email: String, token: String): SignInUser {
    return userRemoteDataSource.signInWithCredentials(email, token).also {
      val authSession = UserSession(
        id = it.id,
        email = it.email,
        authToken = it.authToken,
        stripeCustomerId = it.stripeCustomerId,
        role = it.role,
      )
      userLocalDataSource.saveUserSession(authSession)
      userLocalDataSource.saveBasicDetails(
        UserBasicDetails(
          id = it.id,
          email = it.email,
          authToken = it.authToken,
          name = "${it.firstName} ${it.lastName}",
          isBiometricEnabled = true,
        ),
      )
    }
  }

  override suspend fun updateEmailInLocalDataSource(userAccount: UserAccount) {
    // Does nothing when no session is stored. Otherwise it keeps id, token, customer id and
    // referral flag, replaces the email, and rebuilds the name from the account.
    userLocalDataSource.observeUserSession().firstOrNull()?.run {
      // Positional arguments: the two values after the referral flag are reset to "" and 0L.
      copy(
        id,
        userAccount.email,
        authToken,
        stripeCustomerId,
        hasReferralCode,
        "",
        0L,
        name = "${userAccount.firstName} ${userAccount.lastName}",
      ).let {
        userLocalDataSource.saveUserSession(it)
      }
    }
  }

  override suspend fun resetPassword(
    email: String,
    password: String,
    confirmPassword: Int,
  ): NewPassword =
    userRemoteDataSource.resetPassword(email, password, confirmPassword)

  override suspend fun verifyEmail(email: String, verificationCode: Long): EmailVerification =
    userRemoteDataSource.verifyEmail(email, verificationCode)

  /**
   * Follows the sign-in pattern but also copies the referral-code flag from the reply into the
   * session.
   */
  override suspend fun registerUser(register: UserRegister): User {
    /* Clear all database when user is signing in. */
    databaseConfigLocalDataSource.clearDatabase()

    return userRemoteDataSource.registerUser2(register).also {
      val authSession = UserSession(
        id = it.id,
        email = it.email,
        authToken = it.authToken,
        stripeCustomerId = it.stripeCustomerId,
        hasReferralCode = it.hasFriendReferralCode,
        role = it.role,
      )
      userLocalDataSource.saveUserSession(authSession)
    }
  }

  override suspend fun cacheUserForRegister(register: UserForRegister) {
    userLocalDataSource.cacheRegisteredUser(register)
  }

  override suspend fun getUserForRegister() = userLocalDataSource.getUserForRegister()

  override suspend fun signInDranebex() =
    userRemoteDataSource.signInDranebex()

  override suspend fun startDranebexSession(config: DranebexSession) {
    userLocalDataSource.saveDranebexSession(config)
  }

  override suspend fun getDranebexSession() = userLocalDataSource.getDranebexSession()

  override suspend fun submitExitPollAnswers(answers: ExitPollAnswers, subId: String) {
    userRemoteDataSource.postExitPollAnswers(answers, subId)
  }

  /**
   * The null subscription is sent first so subscription collectors see the logout before storage
   * is touched. The login state is worked out last, so it reads the session left after
   * refreshSession.
   */
  override suspend fun logOutUser() {
    subscriptionChannel.send(null)
    databaseConfigLocalDataSource.clearDatabase()
    userLocalDataSource.refreshSession()
    userLocalDataSource.saveUserId(0)
    refreshLoggedStatus()
  }

  override suspend fun clearSession() {
    userLocalDataSource.clearAll()
  }

  override suspend fun saveUserTags(tags: List<String>) {
    userRemoteDataSource.updateMovieIds(tags)
  }

  /**
   * Costs a remote account fetch. The token comes from the current session, or is empty when no
   * session is stored.
   */
  suspend fun getBasicDetails(): UserBasicDetails {
    val account = getUserAccount()
    return UserBasicDetails(
      id = account.id,
      email = account.email,
      authToken = sessionFlow.firstOrNull()?.authToken.orEmpty(),
      name = "${account.firstName} ${account.lastName}",
    )
  }

  /**
   * These four flows are taken from the local store once at construction, and the getters below
   * return them as they are.
   */
  private val countFlow = userLocalDataSource.observeUserId()
  private val loggedInFlow = userLocalDataSource.observeLoggedIn()
  private val biometricFlow = userLocalDataSource.observeFirstLaunch()
  private val userBasicDetailsFlow = userLocalDataSource.observeBasicDetails()

  override suspend fun setUserProperty(value: Int) {
    userLocalDataSource.saveUserId(value)
  }

  /**
   * True fetches fresh details over the network and marks them enabled; false or null stores null
   * details. Details are saved before the flag itself.
   */
  override suspend fun setBiometricValue(isEnabled: Boolean?) {
    val details = when (isEnabled) {
      // kept with the details, so sign-in offers biometrics next time
      true -> getBasicDetails().copy(isBiometricEnabled = true)
      else -> null
    }
    userLocalDataSource.saveBasicDetails(details)
    userLocalDataSource.setBiometricEnabled(isEnabled)
  }

  override fun getLoggedInFlow(): Flow<Boolean> = loggedInFlow

  override fun getSessionCountFlow(): Flow<Int?> = countFlow

  override fun getBiometricFlow(): Flow<Boolean> = biometricFlow

  override fun getUserBasicDetailsFlow(): Flow<UserBasicDetails?> = userBasicDetailsFlow

  override fun getUserSessionFlow(): Flow<UserSession?> = sessionFlow

  /**
   * Calls the local clearSession, while clearSession above calls clearAll; the two names do not
   * match their targets.
   */
  override suspend fun clearCredentials() {
    userLocalDataSource.clearSession()
  }

  /**
   * Reads the locally cached subscription, which getUserSubscription and refreshLiveSubscription
   * write to, rather than asking the remote API.
   */
  override suspend fun getSubscription() = userLocalDataSource.getSubscription()

  override suspend fun setOnBoarded() {
    userLocalDataSource.setOnBoarded()
  }
}
