package app.onboarding.selectsubscription

import app.repository.PlanRepository
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel

suspend fun ApplyCardPromotionCoroutine(
    model: SelectSubscriptionViewModel,
    codeInput: String
) {
    model.updateState(ApplyCardPromotionStateLambda)
    // If either lookup fails, the whole block fails, so a promo is never paired with missing
    // plans.
    val result = runCatching {
        val promo = model.clientSecretUseCase.userRepository.getPromoCode(codeInput)
        // A repository of another type makes this cast throw; runCatching routes that to
        // handleError.
        val plans = (model.stripeService.repository as PlanRepository).getPlansForCode(codeInput)
        promo to plans.map { it.toPresentation() }
    }
    result.onSuccess { (promoCode, plans) ->
        SelectSubscriptionViewModel.selectDefaultPlan(model, plans, promoCode)
    }
    result.exceptionOrNull()?.let {
        SelectSubscriptionViewModel.handleError(model, it)
    }
    return
}
