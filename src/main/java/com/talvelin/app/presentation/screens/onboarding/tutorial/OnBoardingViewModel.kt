/*
 * Holds the onboarding tutorial's view model. Its state is a single MutableStateFlow flag that
 * starts false, and any holder of the view model can set it because the flow is public and
 * mutable.
 */
package com.talvelin.app.presentation.screens.onboarding.tutorial

import androidx.lifecycle.ViewModel
import app.subscription.PromoUseCase
import app.subscription.SubscriptionUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class OnBoardingViewModel(
    val onboardingRepository: SubscriptionUseCase,
    private val onBoardingStateUseCase: PromoUseCase,
) : ViewModel() {

    /**
     * True once the tutorial is finished; the screen then moves on.
     */
    val uiState = MutableStateFlow(false)
}
