/*
 * Validates the typed promo code and applies its effect on the subscription screen. Loading is
 * switched on first, then the code is looked up through the user repository. Gift card, free trial
 * and corporate partnership codes fetch their own plan list, and any other kind keeps the plans
 * already in state. Gift cards and free trials apply at once, corporate partnerships may first
 * need a card check, and any other kind shows the invalid-code error.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel
import com.talvelin.domain.model.DPlan
import com.talvelin.domain.model.PromoCode

internal suspend fun OnPromoCodeAppliedCoroutine(vm: SelectSubscriptionViewModel) {
    vm.updateState(SetPromoLoadingState)

    // Only looking up the code and its plans is guarded; a failure there goes to handleError.
    val fetched =
        runCatching {
            // Trimmed, so "  ABC " is looked up as "ABC", and the same trimmed text is used for
            // the plan lookup.
            val code = vm.state.value.promoCodeInput.trim()

            val promo = vm.clientSecretUseCase.userRepository.validatePromoCode(code)

            val plans =
                when (promo) {
                    is PromoCode.GiftCard, is PromoCode.FreeTrial, is PromoCode.CorporatePartnership ->
                        vm.stripeService.planRepository
                            .getPlansForCode(code)
                            .map(DPlan::toPresentation)

                    else -> vm.state.value.plans
                }

            promo to plans
        }

    fetched.onSuccess { (promo, plans) ->
        when (promo) {
            is PromoCode.GiftCard, is PromoCode.FreeTrial -> {
                // Keeps the user's current choice when its productId is among the new plans;
                // otherwise this is null and ApplyPromoCodeState picks the first plan.
                val planSelected = plans.firstOrNull { it.productId == vm.state.value.planSelected?.productId }
                vm.updateState(ApplyPromoCodeState(planSelected, promo, plans))
            }

            is PromoCode.CorporatePartnership -> {
                if (promo.stripePromotionCodeId in vm.state.value.stripePromoIdsThatNeedCardValidation) {
                    val stripePromotionCodeId = promo.stripePromotionCodeId
                    val paymentId = vm.state.value.paymentId

                    val result = vm.validatePaymentMethod(paymentId, stripePromotionCodeId)
                    // A false or null result clears the entered code.
                    if (result == true) {
                        vm.selectDefaultPlan(plans, promo)
                    } else {
                        vm.updateState(ClearPromoCodeState)
                    }
                } else {
                    vm.selectDefaultPlan(plans, promo)
                }
            }

            else -> vm.updateState(SetInvalidPromoCodeError)
        }
    }

    // Exceptions thrown while the result is applied are not inside runCatching, so they do not
    // reach this handler.
    fetched.exceptionOrNull()?.let { thr ->
        vm.handleError(thr)
    }
}
