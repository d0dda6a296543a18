/*
 * Joins a flag text flow with one of two settings flows. Each pair is written into the view state
 * as the override-existing-promo-code title and message through WarningMessagesUpdate.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the two DevCycle warning messages and stores them in the view state.
 */
internal class DevCycleWarningsLoader(private val viewModel: SelectSubscriptionViewModel) {
    suspend fun load() {
        val flagFlow = viewModel.promoCodeRepository.execute()
        val paymentIntentUseCase = viewModel.paymentIntentUseCase
        // The use case's kind decides which setting is read
        val settingsFlow = when (paymentIntentUseCase.kind) {
            // Only kind 0 picks the integer setting; every other value, negative included, picks
            // the string setting.
            0 -> paymentIntentUseCase.settingsRepository.getIntegerSetting()
            else -> paymentIntentUseCase.settingsRepository.getStringSetting()
        }

        combine(flagFlow, settingsFlow) { a, b -> Pair(a, b) }.collect(DevCycleWarningsCollector(viewModel))
    }

    internal class DevCycleWarningsCollector(
        private val viewModel: SelectSubscriptionViewModel,
    ) : FlowCollector<Pair<String, String>> {
        override suspend fun emit(value: Pair<String, String>) {
            // The first element is the flag text, used as the title; the second is the setting
            // text, used as the body.
            viewModel.updateState(WarningMessagesUpdate(value.first, value.second))
        }
    }
}
