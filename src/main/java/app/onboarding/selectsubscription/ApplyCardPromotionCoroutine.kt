/*
 * Shows the loading flag first, then checks the promo code and fetches that code's plans. On
 * success it selects a default plan; on failure it passes the error to handleError.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel

suspend fun ApplyCardPromotionCoroutine(
    model: SelectSubscriptionViewModel,
    codeInput: String
) {
    // The loading flag is set before any network work starts, so the UI shows progress during both
    // calls.
    model.updateState(ApplyCardPromotionStateLambda)
    // Both calls share one runCatching, so if validatePromoCode throws, getPlansForCode is never
    // called.
    val result = runCatching {
        val promo = model.clientSecretUseCase.userRepository.validatePromoCode(codeInput)
        val plans = model.stripeService.planRepository.getPlansForCode(codeInput)
        promo to plans.map { it.toPresentation() }
    }
    result.onSuccess { (promoCode, plans) ->
        model.selectDefaultPlan(plans, promoCode)
    }
    result.exceptionOrNull()?.let {
        model.handleError(it)
    }
    return
}
