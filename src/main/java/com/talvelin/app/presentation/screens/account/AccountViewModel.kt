package com.talvelin.app.presentation.screens.account

import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.barcode.ErrorReporter
import app.barcode.DranebexControllerService
import app.base.BaseViewModel
import app.subscription.CreditCardUseCase
import app.subscription.GetUserAccount
import app.subscription.MovieRepositoryDispatcher
import app.subscription.PromoUseCase
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsPropertiesHolderA
import app.subscription.SettingsStatusUseCase
import app.subscription.UserFlagUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserHolder
import app.subscription.UserRepoHolder
import app.subscription.UserRepositoryDispatcher
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.account.AccountAction.ActivateCard
import com.talvelin.app.presentation.screens.account.AccountAction.Help
import com.talvelin.app.presentation.screens.account.AccountAction.LogItemSelected
import com.talvelin.app.presentation.screens.account.AccountAction.LogOut
import com.talvelin.app.presentation.screens.account.AccountAction.PaymentMethods
import com.talvelin.app.presentation.screens.account.AccountAction.Refresh
import com.talvelin.domain.model.UserSubscription
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Backs the account screen. The init block mirrors five settings flows into the view state for as
 * long as viewModelScope lives, and handleAction turns user intents into state changes.
 */
class AccountViewModel(
    private val userRepoHolder: UserRepoHolder,
    val movieRepositoryDispatcher: MovieRepositoryDispatcher,
    val settingsFlagUseCase: SettingsFlagUseCase,
    val settingsStatusUseCase: SettingsStatusUseCase,
    private val settingsPropertiesHolder: SettingsPropertiesHolderA,
    private val promoUseCase: PromoUseCase,
    private val userRepositoryDispatcher: UserRepositoryDispatcher,
    private val dranebexControllerService: DranebexControllerService,
    private val googleSignInClient: GoogleSignInClient,
    internal val creditCardUseCase: CreditCardUseCase,
    private val userFlowUseCase: UserFlowUseCase,
    private val analytics: ErrorReporter,
    private val getUserAccount: GetUserAccount,
    private val userHolder: UserHolder,
    private val userFlagUseCase: UserFlagUseCase,
) : BaseViewModel<AccountViewState, AccountAction, AccountEffect>(AccountViewState()) {

    /**
     * Each flow gets its own coroutine because collect suspends until its flow completes. With a
     * single launch, only the first collector would ever run.
     */
    init {
        viewModelScope.launch {
            settingsPropertiesHolder.settingsPropertiesRepository.getBooleanSettingO2().collect { enable ->
                updateState { copy(isReferFriendEnabled = enable == true) }
            }
        }
        viewModelScope.launch {
            userHolder.userRepository.biometricFlow.collect {
                updateState { copy(isBioMetricEnabled = it) }
            }
        }
        viewModelScope.launch {
            // The account holds the active card's kind; a failed read leaves the default.
            runCatching { getUserAccount.invoke() }.onSuccess {
                updateState { copy(isActiveCardVirtual = it.isActiveCardVirtual) }
            }
        }
        viewModelScope.launch {
            // The credits, subscription and refer-a-friend rows follow the subscription's status;
            // kind 0 of this use case reads it. A failed read leaves UNKNOWN.
            runCatching { promoUseCase.execute() as UserSubscription }.onSuccess {
                updateState { copy(subscriptionStatus = it.subscriptionStatus.toPresentation()) }
            }
        }
        viewModelScope.launch {
            // Kind 3 of this use case is the Facebook sign-in flag.
            (settingsStatusUseCase.execute() as Flow<Boolean>).collect {
                updateState { copy(isFacebookEnabled = it) }
            }
        }
        viewModelScope.launch {
            // Kind 3 of this use case is the Google sign-in flag.
            (settingsFlagUseCase.execute() as Flow<Boolean>).collect {
                updateState { copy(isGoogleEnabled = it) }
            }
        }
    }

    override fun handleAction(action: AccountAction) {
        when (action) {
            is LogItemSelected -> analytics.logger.log("Account item selected ${action.item}")
            is PaymentMethods -> {
                updateState {
                    copy(isSubscriptionCanceled = false)
                }
                updateState { copy(isPaymentFailed = false) }
                // The Stripe keys open the payment-methods sheet; the flag is cleared when they
                // arrive or fail.
                updateState { copy(loadingPaymentMethods = true) }
                viewModelScope.launch(Dispatchers.IO) {
                    onPaymentMethodsCoroutine()
                }
            }

            Help -> {
                viewModelScope.launch {
                    // The chat opens for the customer logged in to the chat SDK.
                    dranebexControllerService.openDranebex()
                }
            }

            ActivateCard -> {
                updateState {
                    copy(cardErrorRequired = false)
                }
            }

            LogOut -> {
                // Steps run in order on IO. If one throws, the later steps do not run, including
                // removal of Dranebex data and the navigation signal.
                viewModelScope.launch(Dispatchers.IO) {
                    googleSignInClient.signOut()
                    // Clears the cached movies and reservations with the session.
                    userHolder.userRepository.logOutUser()
                    userRepositoryDispatcher.userRepository.clearCredentials()
                    dranebexControllerService.logOut()
                    // Set last so the screen navigates away only after the session data above has
                    // been cleared.
                    updateState { copy(onLogoutNavigation = Unit) }
                }
            }

            Refresh -> {
                // The refresh indicator is turned on before the coroutine starts, so it shows even
                // if the work finishes at once.
                updateState { copy(onRefresh = true) }
                // Turns the indicator off when getUserAccount or updateUserAccount throws. Without
                // this handler the flag would stay true after a failure.
                val exceptionHandler = CoroutineExceptionHandler { _, _ ->
                    updateState { copy(onRefresh = false) }
                }
                viewModelScope.launch(exceptionHandler) {
                    val user = getUserAccount.invoke()
                    userFlagUseCase.userRepository.updateEmailInLocalDataSource(user)
                    updateState { copy(onRefresh = false) }
                }
            }
        }
    }
}
