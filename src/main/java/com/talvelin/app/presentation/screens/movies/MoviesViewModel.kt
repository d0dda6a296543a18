/*
 * Drives the movies home screen. On creation it launches a series of loading and collecting jobs,
 * each in its own viewModelScope coroutine and each handed this view model, and marks the state
 * ACTIVE. handleAction turns a payment action into three steps: a loading state, a use case call
 * on the IO dispatcher, and a return to Data. It reports the outcome to the UI as MoviesEffect
 * events, either snackbars for a retried payment or client keys for changing the card.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.compose.material.SnackbarDuration
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.barcode.DranebexControllerService
import app.barcode.BraveMexService
import app.base.BaseViewModel
import app.domain.usecase.MovieRepositoryHolder
import app.domain.usecase.MovieRepositoryHolderB
import account.UserAccountSource
import ads.AdConfigLoader
import app.movies.ui.CollectAllMoviesGridFlagJob
import app.movies.ui.CollectETicketTheatersFlagJob
import app.movies.ui.CollectFeaturedMoviesFlagJob
import app.movies.ui.CollectStripeCustomerIdJob
import app.movies.ui.GetAdsJob
import app.movies.ui.GetSettingsJob
import app.movies.ui.HomePagerLoader
import app.movies.ui.LogInDranebexAction
import app.movies.ui.fetchLoggedStatus
import app.movies.ui.getAccount
import app.movies.ui.setUpHomePager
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
import com.talvelin.domain.model.StripeKeys
import com.talvelin.domain.model.UserRetryPayment
import data.RepositorySource
import com.talvelin.domain.model.SettingsProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import provider.LocationProvider
import usecase.theaters.GetETicketTheatersByLocationUseCase

/**
 * All dependencies are public vals, so any helper handed this view model can use them;
 * BaseViewModel starts from a default MoviesViewState().
 */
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
    val moviesRepository: UserAccountSource,
    val couponsUseCase: SettingsHolder2,
    val promoRepository: AdConfigLoader,
    val paymentMethodsUseCase: SettingsQueryUseCase,
    val remoteConfigService: RepositorySource,
    val locationProvider: LocationProvider,
) : BaseViewModel<MoviesViewState, PaymentMethodAction, MoviesEffect>(MoviesViewState()) {
    /**
     * Reading it before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var settingsProperties: SettingsProperties

    /**
     * Each job gets its own launch, so none waits for another and the order their results arrive
     * in is not fixed; all are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch { CollectAllMoviesGridFlagJob(this@MoviesViewModel).run() }
        viewModelScope.launch { CollectFeaturedMoviesFlagJob(this@MoviesViewModel).run() }
        viewModelScope.launch { CollectETicketTheatersFlagJob(this@MoviesViewModel).run() }
        viewModelScope.launch { fetchLoggedStatus() }
        viewModelScope.launch { GetSettingsJob(this@MoviesViewModel).run() }
        viewModelScope.launch { LogInDranebexAction(this@MoviesViewModel).run() }
        viewModelScope.launch { CollectStripeCustomerIdJob(this@MoviesViewModel).run() }
        // Set directly rather than in a coroutine, so status is ACTIVE by the time init returns.
        updateState { copy(status = "ACTIVE") }
        BraveMexService.BraveMexHelper.log("HOME", "Start - Get Movies")
        viewModelScope.launch { GetMoviesDataCoroutine(this@MoviesViewModel).run() }
        viewModelScope.launch { HomePagerLoader(this@MoviesViewModel).run() }
        viewModelScope.launch { setUpHomePager() }
        viewModelScope.launch { GetAdsJob(this@MoviesViewModel).run() }
        // The routine object is invoked with the launching coroutine's scope, the same way the
        // retry success path calls it.
        viewModelScope.launch { FetchSubscriptionRoutine(this@MoviesViewModel)(this) }
    }

    /**
     * The two payment branches follow one pattern: show loading, call the use case off the main
     * thread, then put Data back whatever the outcome.
     */
    override fun handleAction(action: PaymentMethodAction) {
        when (action) {
            is PaymentMethodAction.UpdateUserCredits -> {
                // Launched so handleAction returns at once instead of waiting for the account.
                viewModelScope.launch {
                    getAccount()
                }
            }

            is PaymentMethodAction.RetryPaymentMethod -> {
                // Set before the launch, so loading shows immediately on the caller's thread.
                applyViewState(newState = PaymentMethodState.LoadingPaymentMethod.INSTANCE)
                viewModelScope.launch(Dispatchers.IO) {
                    kotlin.runCatching {
                        // A result that is not a UserRetryPayment throws ClassCastException inside
                        // runCatching and so takes the onFailure path like any other error.
                        retryPaymentUseCase.execute() as UserRetryPayment
                    }.onSuccess { retryPaymentResponse ->
                        sendEvent(
                            MoviesEffect.ShowSnackBarSuccess(
                                data = SnackbarMessage.SuccessMessage(
                                    retryPaymentResponse.message,
                                    "Retry Payment"
                                )
                            )
                        )
                        // Data is restored before the subscription is fetched again, so the
                        // loading state does not wait on that second request.
                        applyViewState(newState = PaymentMethodState.Data.INSTANCE)
                        // the subscription is read again, so the past-due banner goes once it is active
                        FetchSubscriptionRoutine(this@MoviesViewModel)(this)
                    }.onFailure { error ->
                        if (error is AuthError.BadRequestError) {
                            // The safe calls yield null when the error body, its errors list or
                            // the first message is absent; an empty list also gives null.
                            val message = error.error?.errors?.firstOrNull()?.message
                            // With no message, or for any error other than BadRequestError,
                            // nothing is shown and only the state below changes.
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
                        // Runs for every failure, so the loading state never outlives an error.
                        applyViewState(newState = PaymentMethodState.Data.INSTANCE)
                    }
                }
            }

            is PaymentMethodAction.ChangePaymentMethod -> {
                applyViewState(newState = PaymentMethodState.LoadingPaymentMethod.INSTANCE)
                viewModelScope.launch(Dispatchers.IO) {
                    kotlin.runCatching {
                        // A result that is not StripeKeys fails the cast and lands in onFailure.
                        stripeKeysUseCase.execute() as StripeKeys
                    }.onSuccess { payment ->
                        applyViewState(newState = PaymentMethodState.Data.INSTANCE)
                        // publishableKey, clientSecret and ephemeralKey are copied one to one from
                        // StripeKeys; Data is set first, so loading has ended before the event is
                        // sent.
                        sendEvent(
                            MoviesEffect.ShowPaymentGetaway(
                                PPaymentClientSecret(
                                    publishableKey = payment.publishableKey,
                                    clientSecret = payment.clientSecret,
                                    ephemeralKey = payment.ephemeralKey
                                )
                            )
                        )
                    }.onFailure {
                        // A failed key fetch sends no event; only the loading state is cleared.
                        applyViewState(newState = PaymentMethodState.Data.INSTANCE)
                    }
                }
            }
        }
    }

    /**
     * Reloads only the movies and the account; the other jobs started in init are not rerun, and
     * both inner launches run side by side.
     */
    fun refresh() {
        viewModelScope.launch {
            BraveMexService.BraveMexHelper.log("HOME", "Start - Get Movies")
            viewModelScope.launch { GetMoviesDataCoroutine(this@MoviesViewModel).run() }
            viewModelScope.launch { getAccount() }
        }
    }

    /**
     * copy replaces only the state field, so status and every other field keep their values.
     */
    fun applyViewState(newState: PaymentMethodState) {
        updateState { copy(state = newState) }
    }
}
