package com.talvelin.app.presentation.screens.account

import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.barcode.DranebexControllerService
import app.base.BaseViewModel
import app.signin.GoogleAccountClient
import app.subscription.CreditCardUseCase
import app.subscription.GetUserAccount
import app.subscription.MovieRepositoryDispatcher
import app.subscription.PromoUseCase
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsPropertiesHolder
import app.subscription.SettingsStatusUseCase
import app.subscription.UserFlagUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserHolder
import app.subscription.UserRepoHolder
import app.subscription.UserRepositoryDispatcher
import com.talvelin.app.presentation.screens.account.AccountAction.ActivateCard
import com.talvelin.app.presentation.screens.account.AccountAction.Help
import com.talvelin.app.presentation.screens.account.AccountAction.LogItemSelected
import com.talvelin.app.presentation.screens.account.AccountAction.LogOut
import com.talvelin.app.presentation.screens.account.AccountAction.PaymentMethods
import com.talvelin.app.presentation.screens.account.AccountAction.Refresh
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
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
    private val settingsPropertiesHolder: SettingsPropertiesHolder,
    private val promoUseCase: PromoUseCase,
    private val userRepositoryDispatcher: UserRepositoryDispatcher,
    private val dranebexControllerService: DranebexControllerService,
    private val googleSignInClient: GoogleAccountClient,
    private val creditCardUseCase: CreditCardUseCase,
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
            settingsPropertiesHolder.isReferAFriendEnabled().collect { enable ->
                updateState { copy(isReferFriendEnabled = enable) }
            }
        }
        viewModelScope.launch {
            settingsStatusUseCase.observeUserDeviceStatusChanges().collect {
                updateState { copy(biometricsEnabled = it) }
            }
        }
        viewModelScope.launch {
            settingsPropertiesHolder.isActiveCardVirtual().collect {
                updateState { copy(isActiveCardVirtual = it) }
            }
        }
        viewModelScope.launch {
            settingsPropertiesHolder.isSsoFacebookEnabled().collect {
                updateState { copy(isFacebookEnabled = it) }
            }
        }
        viewModelScope.launch {
            settingsPropertiesHolder.isGoogleAuthEnabled().collect {
                updateState { copy(isGoogleEnabled = it) }
            }
        }
    }

    override fun handleAction(action: AccountAction) {
        when (action) {
            is LogItemSelected -> analytics.logItemSelected("Account item selected ${action.item}")
            is PaymentMethods -> {
                updateState {
                    copy(isSubscriptionCanceled = false)
                }
                updateState { copy(isPaymentFailed = false) }
                // Runs on IO. If getActiveCreditCard returns null, neither fold branch runs and
                // activeCard keeps its previous value.
                viewModelScope.launch(Dispatchers.IO) {
                    val card = creditCardUseCase.getActiveCreditCard()
                    // getOrNull yields null on failure. The triple holds brand first, expiry
                    // second and the last four digits third.
                    val lastFour = card?.getOrNull()?.third
                    val expiry = card?.getOrNull()?.second
                    val brand = card?.getOrNull()?.first
                    card?.fold(
                        onSuccess = {
                            val cardAccount = PCardAccount().apply {
                                this.expiration = expiry
                                // A missing brand falls back to VISA and a missing last four to
                                // "0000", so the card row always has something to show.
                                this.brand = brand ?: CreditCardBrand.VISA
                                this.cardNumber = lastFour ?: "0000"
                            }
                            updateState {
                                copy(activeCard = cardAccount)
                            }
                        },
                        onFailure = {
                            updateState {
                                // A failed lookup clears any card shown earlier, so stale details
                                // are not displayed.
                                copy(activeCard = null)
                            }
                        },
                    )
                }
            }

            Help -> {
                viewModelScope.launch {
                    // The chat opens whether or not the analytics user id can be read. Only the id
                    // passed to openChat differs.
                    val result = userRepoHolder.getAnalyticsUserId()
                    result.onSuccess {
                        dranebexControllerService.openChat(it)
                    }.onFailure {
                        dranebexControllerService.openChat("")
                    }
                }
            }

            ActivateCard -> {
                updateState {
                    copy(cardErrorRequired = false)
                }
            }

            LogOut -> {
                // Steps run in order on IO. If the push token read failed, getOrThrow throws and
                // the later steps do not run, including removal of Dranebex data and the
                // navigation signal.
                viewModelScope.launch(Dispatchers.IO) {
                    googleSignInClient.signOut()
                    userHolder.clear()
                    movieRepositoryDispatcher.clearRepository()
                    userRepositoryDispatcher.clearRepository()
                    userFlowUseCase.onLogout()
                    val token = settingsPropertiesHolder.getApplePushToken()
                    settingsFlagUseCase.saveApplePushToken(token.getOrThrow())
                    dranebexControllerService.dranebexRemoveCustomerData()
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
                    val user = getUserAccount()
                    // A null account skips the update but still ends the refresh below.
                    user?.let{
                        userFlagUseCase.updateUserAccount(it)
                    }
                    updateState { copy(onRefresh = false) }
                }
            }
        }
    }
}
