/*
 * Joins three text flows from the view model's use cases and writes each combined result into the
 * view state via DevCycleVariablesUpdate. combine emits once all three have a value, then again on
 * every later change.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the three DevCycle variables and stores them in the view state.
 */
internal class DevCycleVariablesLoader(private val viewModel: SelectSubscriptionViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        // Each use case answers with the flow of its DevCycle text.
        val plansFlow = viewModel.plansRepository.execute() as Flow<String>
        val promoCodesFlow = viewModel.subscriptionRepository.execute() as Flow<String>
        val eligibilityFlow = viewModel.eligibilityRepository.execute() as Flow<String>

        // collect suspends while any of the flows is still active, so load returns only after all
        // three complete.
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
            // The order is remapped here: the eligibility text becomes the comma-separated list,
            // the plans text the label, and the promo codes text the message.
            val (_, _, third) = value
            viewModel.updateState(
                DevCycleVariablesUpdate(third, value.first, value.second)
            )
        }
    }
}
