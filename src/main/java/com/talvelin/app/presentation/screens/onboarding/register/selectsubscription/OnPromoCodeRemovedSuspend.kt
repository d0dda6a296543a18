package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import app.onboarding.selectsubscription.UpdatePromoCodeStateLambda
import com.talvelin.app.presentation.models.PPromoCodeError
import com.talvelin.app.presentation.models.toPresentation
import auth.ApiUnavailableException
import auth.AuthError

/**
 * Clears the applied promo code by reloading the plans without one. The final update turns loading
 * off on every path.
 */
internal suspend fun SelectSubscriptionViewModel.onPromoCodeRemoved() {
    updateState { it.copy(isLoading = true) }
    val result = runCatching {
        // Passing null asks for the plans with no promo code applied.
        stripeService.planRepository.getPlansForCode(null)
    }
    result.getOrNull()?.let { plans ->
        updateState(
            UpdatePromoCodeStateLambda(
                promoCodeInput = "",
                isPromoCodeAvailable = false
            )
        )
        // Resets discount, selection and promo fields together, so a plan picked under the removed
        // code does not stay selected.
        updateState { state ->
            state.copy(
                plans = plans.map { it.toPresentation() },
                discount = 0,
                planSelected = null,
                promoCode = null,
                promoCodeInput = ""
            )
        }
    }
    result.exceptionOrNull()?.let { throwable ->
        when (throwable) {
            is AuthError.ServiceError -> {
                // If the error body is null, no state changes here; only the final update clears
                // loading.
                throwable.error?.let { appError ->
                    updateState { state ->
                        state.copy(
                            isLoading = false,
                            showPromoCodeError = true,
                            promoCodeError = PPromoCodeError.Generic(appError.errors?.get(0)?.message)
                        )
                    }
                }
            }

            is AuthError.BadRequestError -> {
                throwable.error?.let { appError ->
                    updateState { state ->
                        state.copy(
                            isLoading = false,
                            showPromoCodeError = true,
                            promoCodeError = PPromoCodeError.Generic(appError.errors?.get(0)?.message)
                        )
                    }
                }
            }

            is ApiUnavailableException -> {
                // A lost connection replaces the whole content with the no-connection state
                // instead of showing a promo message.
                updateState {
                    it.copy(
                        isLoading = false,
                        showPromoCodeError = true,
                        contentState = SubscriptionContentState.NoConnectionErrorState.instance
                    )
                }
            }

            else -> {
                updateState {
                    it.copy(
                        isLoading = false,
                        showPromoCodeError = true,
                        promoCodeError = PPromoCodeError.Generic()
                    )
                }
            }
        }
    }
    // Runs after success and after every failure, including branches that set nothing.
    updateState { it.copy(isLoading = false) }
}
