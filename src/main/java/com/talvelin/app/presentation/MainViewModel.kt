/*
 * Owns MainViewState for the main activity. Five background jobs are launched in viewModelScope,
 * each given this view model, and they end when the scope is cancelled. handleAction turns each
 * event into one or more state copies that the UI observes.
 */
package com.talvelin.app.presentation

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import app.base.ViewEvent
import app.barcode.ErrorReporter
import app.barcode.BraveMexService
import app.home.ExpiredSessionCoroutine
import app.home.ForceUpdateCoroutine
import app.home.MainViewState
import app.home.observeCustomSplashTimeSetup
import app.home.observeExpiredSession
import app.home.observeOnboarded
import app.subscription.GetSplashAdOrNull
import app.subscription.PromoUseCase
import app.subscription.SettingsHolder3
import app.subscription.SettingsPropertiesHolderB
import app.subscription.SettingsRefreshUseCase
import app.subscription.SettingsSaver
import app.subscription.SettingsUseCase
import app.subscription.UserFlowUseCase

/**
 * MainActivity ViewModel
 */
class MainViewModel @Inject constructor(
    // the app/home jobs read these
    val braveMex: BraveMexService,
    val errorReporter: ErrorReporter,
    val userFlow: UserFlowUseCase,
    val settingsRefresh: SettingsRefreshUseCase,
    val settingsSaver: SettingsSaver,
    val settingsPropertiesHolder: SettingsPropertiesHolderB,
    val promo: PromoUseCase,
    val getSplashAd: GetSplashAdOrNull,
    val settings: SettingsUseCase,
    val settingsHolder: SettingsHolder3
) : BaseViewModel<MainViewState, PresentationEvent, ViewEvent>(MainViewState()) {

    /**
     * The five jobs are separate coroutines, so they run concurrently. A failure or a long wait in
     * one does not hold up the launches after it.
     */
    init {
        // The session, splash ad and identify jobs start from the version check, once the
        // version is known to be supported (SupportedVersionCoroutine).
        viewModelScope.launch { ForceUpdateCoroutine(this@MainViewModel)() }
        viewModelScope.launch { ExpiredSessionCoroutine(this@MainViewModel)() }
        viewModelScope.launch { observeExpiredSession(this@MainViewModel) }
        viewModelScope.launch { observeCustomSplashTimeSetup(this@MainViewModel) }
        viewModelScope.launch { observeOnboarded(this@MainViewModel) }
    }

    override fun handleAction(
        action: PresentationEvent
    ) {
        // Events not matched here leave the state unchanged.
        when (action) {
            is PresentationEvent.LogIn -> updateState { copy(isLogged = true) }
            is PresentationEvent.LogOut -> {
                // The expired flag and its message are cleared before isLogged is set false. After
                // a LogOut the session dialog is closed and the unlogged app is shown. Example:
                // sessionExpired=true, isLogged=true gives sessionExpired=false, isLogged=false.
                updateState { copy(sessionExpired = false, expiredSessionAlertMessage = null) }
                updateState { copy(isLogged = false) }
            }
            is PresentationEvent.DismissNativeSplash -> updateState { copy(customSplashAd = null) }
            is PresentationEvent.DismissCustomSplash -> updateState { copy(customSplashAd = null) }
            else -> Unit
        }
    }
}
