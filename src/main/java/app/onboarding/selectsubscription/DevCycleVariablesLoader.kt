package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the three DevCycle variables and stores them in the view state.
 */
internal class DevCycleVariablesLoader(private val viewModel: SelectSubscriptionViewModel) {
    suspend fun load() {
        val plansFlow = viewModel.plansRepository.execute()
        val promoCodesFlow = viewModel.subscriptionRepository.execute()
        val eligibilityFlow = viewModel.eligibilityRepository.execute()

        // combine emits only after all three flows have emitted once, then again whenever any of
        // them emits; load suspends for as long as this runs.
        combine(plansFlow, promoCodesFlow, eligibilityFlow) { a, b, c -> ToTriple()(a, b, c) }
            .collect(DevCycleVariablesCollector(viewModel))
    }

    internal class ToTriple {
        operator fun invoke(a: String, b: String, c: String) = Triple(a, b, c)
    }

    internal class DevCycleVariablesCollector(
        private val viewModel: SelectSubscriptionViewModel,
    ) : FlowCollector<Triple<String, String, String>> {
        override suspend fun emit(value: Triple<String, String, String>) {
            // The eligibility value becomes the id list, the plans value the card-not-valid
            // message, and the promo-codes value the not-eligible message.
            val (_, _, third) = value
            viewModel.updateState(
                DevCycleVariablesUpdate(third, value.first, value.second)
            )
        }
    }
}
