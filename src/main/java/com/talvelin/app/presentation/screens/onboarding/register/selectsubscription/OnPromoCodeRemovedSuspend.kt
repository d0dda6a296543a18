/*
 * Clears an applied promo code by reloading the plans with a null code and folding the outcome
 * into the view state. Loading is switched on first and switched off again at the end, whichever
 * branch ran. On success, the plans, discount, selection and promo fields are reset. Each failure
 * kind sets the input's error flag, together with either a server message, a generic error or the
 * no-connection content state.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import app.onboarding.selectsubscription.UpdatePromoCodeStateLambda
import com.talvelin.app.presentation.models.PPromoCodeError
import com.talvelin.app.presentation.models.toPresentation
import auth.ApiUnavailableException
import auth.AuthError

internal suspend fun SelectSubscriptionViewModel.onPromoCodeRemoved() {
    updateState { copy(isLoadingPromoCode = true) }
    // runCatching turns any thrown error into a failed result, so only one of the success and
    // failure blocks below runs.
    val result = runCatching {
        stripeService.planRepository.getPlansForCode(null)
    }
    result.getOrNull()?.let { plans ->
        updateState(
            UpdatePromoCodeStateLambda("", false)
        )
        updateState {
            copy(
                plans = plans.map { it.toPresentation() },
                discount = 0,
                planSelected = null,
                appliedPromoCode = null,
                promoCodeInput = ""
            )
        }
    }
    // A ServiceError or BadRequestError whose error is null changes nothing here, leaving only the
    // final update to end loading.
    result.exceptionOrNull()?.let { throwable ->
        when (throwable) {
            is AuthError.ServiceError -> {
                // The message comes from the first listed error, so a null or empty list gives
                // Generic(null).
                throwable.error?.let { appError ->
                    updateState {
                        copy(
                            isLoadingPromoCode = false,
                            showErrorPromoCodeInput = true,
                            promoCodeError = PPromoCodeError.Generic(appError.errors?.firstOrNull()?.message)
                        )
                    }
                }
            }

            is AuthError.BadRequestError -> {
                throwable.error?.let { appError ->
                    updateState {
                        copy(
                            isLoadingPromoCode = false,
                            showErrorPromoCodeInput = true,
                            promoCodeError = PPromoCodeError.Generic(appError.errors?.firstOrNull()?.message)
                        )
                    }
                }
            }

            is ApiUnavailableException -> {
                updateState {
                    copy(
                        isLoadingPromoCode = false,
                        showErrorPromoCodeInput = true,
                        state = SubscriptionContentState.NoConnectionErrorState.instance
                    )
                }
            }

            else -> {
                updateState {
                    copy(
                        isLoadingPromoCode = false,
                        showErrorPromoCodeInput = true,
                        promoCodeError = PPromoCodeError.Generic()
                    )
                }
            }
        }
    }
    // This runs after both outcomes, so loading ends even when the success block or a failure
    // branch made no update.
    updateState { copy(isLoadingPromoCode = false) }
}
