/*
 * Applies the trimmed promo code input through the user repository and maps the outcome onto the
 * view state. Only a gift card result counts as success; it opens the success dialog with the gift
 * amount, and any other kind is flagged as invalid. Bad request and service errors show the
 * server's first error message. Unavailability switches the screen to the no-connection state, and
 * anything else shows a generic input error.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import com.talvelin.app.presentation.models.PPromoCodeError
import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.domain.model.PromoCode

internal suspend fun CurrentSubscriptionViewModel.onPromoCodeApplied() {

    // runCatching catches every throwable from applyPromoCode, so no exception propagates out of
    // this method.
    runCatching {
        userGateway.userRepository.applyPromoCode(
            state.value.promoCodeInput.trim()
        )
    }.onSuccess { promoCode ->
        if (promoCode is PromoCode.GiftCard) {
            updateState {
                copy(showSuccessDialogPromoCodeApplied = true, giftAmountApplied = promoCode.amount)
            }
        } else {
            updateState {
                copy(
                    promoCodeError = PPromoCodeError.InvalidKind,
                    showErrorPromoCodeInput = true
                )
            }
        }
    }.onFailure { throwable ->
        val apiError = when (throwable) {
            is AuthError.BadRequestError -> throwable.error
            is AuthError.ServiceError -> throwable.error
            else -> null
        }

        when {
            throwable is AuthError.BadRequestError || throwable is AuthError.ServiceError -> {
                // Request errors without an error body leave the state untouched
                if (apiError != null) {
                    // Only the first entry is used; an empty or missing errors list gives a null
                    // message, so Generic carries no server text.
                    val message = apiError.errors?.firstOrNull()?.message
                    updateState {
                        copy(
                            promoCodeError = PPromoCodeError.Generic(message = message),
                            showErrorPromoCodeInput = true
                        )
                    }
                }
            }
            throwable is ApiUnavailableException -> {
                updateState {
                    copy(
                        state = CurrentSubscriptionState.NoConnectionError.INSTANCE,
                        showErrorPromoCodeInput = true
                    )
                }
            }
            else -> {
                updateState {
                    copy(
                        promoCodeError = PPromoCodeError.Generic(),
                        showErrorPromoCodeInput = true
                    )
                }
            }
        }
    }
}
