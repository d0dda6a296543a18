package com.talvelin.app.presentation.screens.movies

import androidx.compose.material.SnackbarDuration
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.barcode.DranebexControllerService
import app.barcode.BraveMexService
import app.base.BaseViewModel
import app.config.RemoteConfigService
import app.domain.usecase.MovieRepositoryHolder
import app.domain.usecase.MovieRepositoryHolderB
import app.movies.ui.collectAllMoviesGridFlagJob
import app.movies.ui.collectETicketTheatersFlagJob
import app.movies.ui.collectFeaturedMoviesFlagJob
import app.movies.ui.collectStripeCustomerId
import app.movies.ui.fetchLoggedStatus
import app.movies.ui.getAds
import app.movies.ui.getSettings
import app.movies.ui.homePagerLoader
import app.movies.ui.logInDranebex
import app.movies.ui.setUpHomePager
import app.movies.ui.updateUserCredits
import app.promo.PromoRepository
import app.repository.MoviesRepository
import app.subscription.CreditCardUseCase
import app.subscription.GetUserAccount
import app.subscription.PaymentMethodUseCase
import app.subscription.SettingsActionUseCase
import app.subscription.SettingsHolder2
import app.subscription.SettingsPropertiesHolderE
import app.subscription.SettingsQueryUseCase
import app.subscription.SettingsStatusUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserRepositoryDispatcher
import app.ui.SnackbarMessage
import auth.AuthError
import com.talvelin.app.presentation.models.PPaymentClientSecret
import com.talvelin.domain.model.SettingsProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import usecase.theaters.GetETicketTheatersByLocationUseCase

class MoviesViewModel(
    val movieRepository: MovieRepositoryHolderB,
    val userRepository: MovieRepositoryHolder,
    val sessionRepository: GetETicketTheatersByLocationUseCase,
    val subscriptionUseCase: SettingsQueryUseCase,
    val ticketsUseCase: UserRepositoryDispatcher,
    val dranebexControllerService: DranebexControllerService,
    val cinemasUseCase: SettingsPropertiesHolderE,
    val favoritesUseCase: SettingsStatusUseCase,
    val bannersUseCase: SettingsActionUseCase,
    val analyticsService: ErrorReporter,
    val configService: BraveMexService,
    val stripeKeysUseCase: CreditCardUseCase,
    val retryPaymentUseCase: PaymentMethodUseCase,
    val profileUseCase: UserFlowUseCase,
    val locationUseCase: GetUserAccount,
    val moviesRepository: MoviesRepository,
    val couponsUseCase: SettingsHolder2,
    val promoRepository: PromoRepository,
    val paymentMethodsUseCase: SettingsQueryUseCase,
    val remoteConfigService: RemoteConfigService,
) : BaseViewModel<MoviesViewState, PaymentMethodAction, MoviesEffect>(MoviesViewState()) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var settingsProperties: SettingsProperties

    /**
     * Each loader runs in its own coroutine, so a slow or suspended one does not delay the others.
     * All of them are cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch { collectAllMoviesGridFlagJob(this@MoviesViewModel) }
        viewModelScope.launch { collectFeaturedMoviesFlagJob(this@MoviesViewModel) }
        viewModelScope.launch { collectETicketTheatersFlagJob(this@MoviesViewModel) }
        viewModelScope.launch { fetchLoggedStatus(this@MoviesViewModel) }
        viewModelScope.launch { getSettings(this@MoviesViewModel) }
        viewModelScope.launch { logInDranebex(this@MoviesViewModel) }
        viewModelScope.launch { collectStripeCustomerId(this@MoviesViewModel) }
        // Runs synchronously in init, so this value is in place before any launched loader
        // resumes.
        updateState { copy(location = "ACTIVE") }
        BraveMexService.BraveMexHelper.log("HOME", "Start - Get Movies")
        viewModelScope.launch { getMoviesData(this@MoviesViewModel) }
        viewModelScope.launch { homePagerLoader(this@MoviesViewModel) }
        viewModelScope.launch { setUpHomePager(this@MoviesViewModel) }
        viewModelScope.launch { getAds(this@MoviesViewModel) }
    }

    override fun handleAction(action: PaymentMethodAction) {
        when (action) {
            PaymentMethodAction.UpdateUserCredits -> {
                viewModelScope.launch {
                    updateUserCredits(this@MoviesViewModel)
                }
            }

            PaymentMethodAction.RetryPaymentMethod -> {
                // Set synchronously, before the coroutine starts, so the loading status is visible
                // before the network call begins.
                applyViewState(newState = PaymentMethodState.LoadingPaymentMethod)
                // The use case runs on the IO dispatcher. runCatching turns any exception from it
                // into the onFailure branch instead of letting it escape the coroutine.
                viewModelScope.launch(Dispatchers.IO) {
                    kotlin.runCatching {
                        retryPaymentUseCase.execute()
                    }.onSuccess { retryPaymentResponse ->
                        sendEvent(
                            MoviesEffect.ShowSnackBarSuccess(
                                data = SnackbarMessage.SuccessMessage(
                                    retryPaymentResponse.message,
                                    "Retry Payment"
                                )
                            )
                        )
                        applyViewState(newState = PaymentMethodState.Data)
                    }.onFailure { error ->
                        if (error is AuthError.BadRequestError) {
                            // Only the first error type's message is shown. Other failures, or a
                            // bad request with no message, show no snackbar, though the status is
                            // still reset below.
                            val message = error.error?.errorTypes?.firstOrNull()?.message
                            if (message != null) {
                                sendEvent(
                                    MoviesEffect.ShowSnackBarError(
                                        data = SnackbarMessage.ErrorMessage(
                                            message,
                                            "Retry Payment",
                                            SnackbarDuration.Short
                                        )
                                    )
                                )
                            }
                        }
                        // Reset on every failure path so the loading status set before the call
                        // never stays on screen.
                        applyViewState(newState = PaymentMethodState.Data)
                    }
                }
            }

            PaymentMethodAction.ChangePaymentMethod -> {
                applyViewState(newState = PaymentMethodState.LoadingPaymentMethod)
                viewModelScope.launch(Dispatchers.IO) {
                    kotlin.runCatching {
                        stripeKeysUseCase.execute()
                    }.onSuccess { payment ->
                        applyViewState(newState = PaymentMethodState.Data)
                        sendEvent(
                            MoviesEffect.ShowPaymentGetaway(
                                PPaymentClientSecret(
                                    paymentKey = payment.publishableKey,
                                    secret = payment.clientSecret,
                                    ephemeralKey = payment.ephemeralKey
                                )
                            )
                        )
                    }.onFailure {
                        // Failure here is silent: no snackbar, only the loading status is cleared.
                        applyViewState(newState = PaymentMethodState.Data)
                    }
                }
            }
        }
    }

    /**
     * Reloads only movies and user credits. Flags, settings, ads and the home pager keep what init
     * loaded.
     */
    fun refresh() {
        viewModelScope.launch {
            BraveMexService.BraveMexHelper.log("HOME", "Start - Get Movies")
            viewModelScope.launch { getMoviesData(this@MoviesViewModel) }
            viewModelScope.launch { updateUserCredits(this@MoviesViewModel) }
        }
    }

    /**
     * Replaces only the status field; the rest of the view state is carried over by copy.
     */
    fun applyViewState(newState: PaymentMethodState) {
        updateState { copy(status = newState) }
    }
}
