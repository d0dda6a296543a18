/*
 * Puts the given code into the input and closes the override dialog, then reloads the plans.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel

internal suspend fun OverridePromoCodeCoroutine(
    vm: SelectSubscriptionViewModel,
    code: String,
) {
    vm.updateState(SetOverriddenPromoCodeState(code))
    vm.loadPlans()
}
