/*
 * Receives each loaded subscription and first writes its status into the screen state through
 * SubscriptionStateUpdate. Only for a subscribed user does it then launch getAccount in the view
 * model's scope, without waiting for it.
 */
package com.talvelin.app.presentation.screens.movies

import app.movies.ui.getAccount
import androidx.lifecycle.viewModelScope
import com.talvelin.domain.model.UserSubscription
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SubscriptionCollector(
    private val viewModel: MoviesViewModel,
) : FlowCollector<UserSubscription> {
    override suspend fun emit(value: UserSubscription) {
        viewModel.updateState(SubscriptionStateUpdate(value))

        if (value.isSubscribed) {
            viewModel.viewModelScope.launch { viewModel.getAccount() }
        }
    }
}
