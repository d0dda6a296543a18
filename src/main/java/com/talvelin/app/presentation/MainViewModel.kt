package com.talvelin.app.presentation

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import app.barcode.ErrorReporter
import app.barcode.DranebexManager
import app.home.MainViewState
import app.subscription.GetSplashAdOrNull
import app.subscription.PromoUseCase
import app.subscription.SettingsHolder
import app.subscription.SettingsPropertiesHolder
import app.subscription.SettingsRefreshUseCase
import app.subscription.SettingsSaver
import app.subscription.SettingsUseCase
import app.subscription.UserFlowUseCase

/**
 * MainActivity ViewModel
 */
class MainViewModel @Inject constructor(
    private val dranebex: DranebexManager,
    private val errorReporter: ErrorReporter,
    private val userFlow: UserFlowUseCase,
    private val settingsRefresh: SettingsRefreshUseCase,
    private val settingsSaver: SettingsSaver,
    private val settingsPropertiesHolder: SettingsPropertiesHolder,
    private val promo: PromoUseCase,
    private val getSplashAd: GetSplashAdOrNull,
    private val settings: SettingsUseCase,
    private val settingsHolder: SettingsHolder
) : BaseViewModel<MainViewState, PresentationEvent, Any>(MainViewState()) {

    /**
     * Each use case gets its own coroutine, so one that suspends never delays the others. All are
     * cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch { userFlow() }
        viewModelScope.launch { settingsRefresh() }
        viewModelScope.launch { settings() }
        viewModelScope.launch { promo() }
        viewModelScope.launch { getSplashAd() }
        viewModelScope.launch { settingsSaver() }
        viewModelScope.launch { settingsHolder() }
    }

    override fun handleAction(
        action: PresentationEvent
    ) {
        when (action) {
            is PresentationEvent.LogIn -> updateState { it.copy(isLogged = true) }
            is PresentationEvent.LogOut -> {
                // Clearing the expiry flag and message on logout stops the dialog reappearing
                // after the next login.
                updateState { it.copy(sessionExpired = false, expiredSessionAlertMessage = null) }
                updateState { it.copy(isLogged = false) }
            }
            // Both splash dismiss events clear the ad the same way; events not listed are ignored.
            PresentationEvent.DismissNativeSplash -> updateState { it.copy(customSplashAd = null) }
            PresentationEvent.DismissCustomSplash -> updateState { it.copy(customSplashAd = null) }
            else -> Unit
        }
    }
}
