/*
 * Checks with the payment method repository whether the selected payment method qualifies for a
 * card promotion, then updates the view state. A returned code is applied with a plan reload, or
 * placed in the input, or the promotion dialog opens. Load state follows the call.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

internal suspend fun SelectSubscriptionViewModel.eligibleForCardPromotion() {
    updateState { copy(loadState = LoadState.Loading) }

    runCatching {
        paymentMethodRepository.validatePaymentMethod(
            paymentId = state.value.paymentId,
            promoId = state.value.appliedPromoCode?.stripePromotionCodeId.orEmpty()
        )
    }.onSuccess { result ->
        updateState { copy(loadState = LoadState.Success) }

        val stripeId = state.value.appliedPromoCode?.stripePromotionCodeId

        // Only an explicit true counts as eligible; false or null falls through to the dialog
        // check.
        if (result.eligible == true) {
            val code = result.promocode

            if (!code.isNullOrEmpty()) {
                // No promotion is applied yet, so the returned code becomes both input and applied
                // text, and plans are reloaded for it.
                if (stripeId.isNullOrBlank()) {
                    updateState { applyPromoCode(code) }
                    loadPlans()
                } else {
                    // A different promotion is already applied, so the returned code only goes
                    // into the focused input and the applied text stays unchanged.
                    if (code != state.value.appliedPromoCodeText) {
                        updateState { setPromoCode(code) }
                    }
                }
                // Skips the dialog check, so the dialog is reached only when not eligible or when
                // no code came back.
                return@onSuccess
            }
        }

        // Promotions that need a validated card open the dialog when the card is not eligible
        if (state.value.stripePromoIdsThatNeedCardValidation.contains(stripeId)) {
            updateState { setPromoCodeAppliedDialog(true) }
        }
    }.onFailure {
        updateState { copy(loadState = LoadState.Error) }
    }
}

private fun SelectSubscriptionViewState.applyPromoCode(code: String) = copy(
    promoCodeInput = code,
    appliedPromoCodeText = code,
)

private fun SelectSubscriptionViewState.setPromoCode(code: String) = copy(
    overrideExistingPromoCodeMessage = overrideExistingPromoCodeMessage,
    promoCodeInput = code,
    isPromoCodeInputFocused = true,
)

private fun SelectSubscriptionViewState.setPromoCodeAppliedDialog(value: Boolean) = copy(
    promoCodeAppliedDialog = value,
)
