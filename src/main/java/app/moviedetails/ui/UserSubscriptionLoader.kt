/*
 * Runs the promo use case and, when its result is a UserSubscription, writes three of its status
 * names into the view model's screen state; any failure leaves the state as it was.
 */
package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import com.talvelin.domain.model.UserSubscription
import kotlinx.coroutines.CoroutineScope

/**
 * Separator class for retrieving and loading the state data
 * related with user's subscription
 */
class UserSubscriptionLoader(
    private val viewModel: TheaterDetailViewModel
) {

    suspend fun CoroutineScope.getUserSubscription() {
        runCatching {
            // A failing cast lands in runCatching like any thrown error, so onSuccess is skipped.
            viewModel.promoUseCase.execute() as UserSubscription
        }.onSuccess {
            // Each status is stored as its enum constant name.
            viewModel.mutableState.value = viewModel.state.copy(
                subscriptionStatus = it.subscriptionStatus.name,
                userStatus = it.userStatus.name,
                cardStatus = it.cardStatus.name
            )
        }
    }

}
