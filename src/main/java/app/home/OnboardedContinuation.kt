/*
 * Chooses the start destination from the promo flow: true selects the movies route and false
 * selects onboarding.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.nav.args.Screen
import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

suspend fun observeOnboarded(viewModel: MainViewModel) {
    // stateIn starts with true, so the movies route stays selected until the flow emits; sharing
    // stops 5000 ms after the last subscriber leaves.
    @Suppress("UNCHECKED_CAST")
    val onboarded = (viewModel.promo.execute() as Flow<Boolean>)
        .stateIn(
            scope = viewModel.viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = true
        )
    // collectLatest cancels an unfinished update when a newer value arrives, and the StateFlow
    // skips repeated equal values.
    onboarded.collectLatest { onboarded ->
        viewModel.updateState {
            copy(
                startDestination = if (onboarded) Screen.MoviesScreen.route
                else Screen.OnBoardingScreen.route
            )
        }
    }
}
