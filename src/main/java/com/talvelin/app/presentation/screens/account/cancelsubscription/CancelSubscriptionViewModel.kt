/*
 * Holds the cancel-subscription screen's state and reacts to its actions. Every change goes
 * through `updateState`, either with a function object such as `ResetStateLambda` or with a copy
 * block run on the current state. On creation it resets to loading and launches three independent
 * coroutines in `viewModelScope`: a one-shot subscription load and two observers. Because they run
 * concurrently, their updates may land in any order. A refresh resets the state and relaunches the
 * load and the session observer. A cancel action applies `StartCancelLambda` first and then
 * launches `submitPollOptions`.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.base.BaseViewModel
import cancelsubscription.ObserveSessionCoroutine
import cancelsubscription.ObserveSubscriptionCoroutine
import cancelsubscription.StartCancelLambda
import kotlinx.coroutines.launch
import app.subscription.CreditCardUseCase
import app.subscription.UserHolder
import app.subscription.UserRepositoryDispatcher
import app.subscription.UserWrapper
import app.repository.UserRepository

class CancelSubscriptionViewModel(
    val session: UserWrapper,
    val accountRepository: ErrorReporter,
    val getSubscriptionState: UserRepositoryDispatcher,
    val cancelSubscriptionRepository: UserHolder,
    val tracker: CreditCardUseCase,
    val resourceManager: UserRepository
) : BaseViewModel<CancelSubscriptionViewState, CancelSubscriptionEvent, CancelSubscriptionUiEvent>(
    CancelSubscriptionViewState()
) {
    /**
     * The reset is applied before any launch, so the screen shows the loading state until
     * `GetSubscriptionCoroutine` replaces it.
     */
    init {
        updateState(ResetStateLambda())
        viewModelScope.launch { GetSubscriptionCoroutine(this@CancelSubscriptionViewModel)() }
        viewModelScope.launch { ObserveSubscriptionCoroutine(this@CancelSubscriptionViewModel)() }
        viewModelScope.launch { ObserveSessionCoroutine(this@CancelSubscriptionViewModel)() }
    }

    // The poll's checkboxes report choice ids; the state keeps the choices themselves.
    fun addSelectOption(id: String) {
        // `filter` adds every choice whose id matches, and an id that matches no choice adds
        // nothing.
        updateState { copy(selectedOptions = selectedOptions + optionsChoices.filter { it.id == id }) }
    }

    fun addRemoveOption(id: String) {
        // This removes every selected choice with that id. Passing an id that is not selected
        // leaves the selection unchanged.
        updateState { copy(selectedOptions = selectedOptions.filterNot { it.id == id }.toSet()) }
    }

    fun onCommentChange(comment: String) {
        updateState { copy(comment = comment) }
    }

    override fun handleAction(action: CancelSubscriptionEvent) {
        when (action) {
            is CancelSubscriptionEvent.RefreshSubscription -> {
                // Unlike `init`, a refresh does not relaunch `ObserveSubscriptionCoroutine`; it
                // launches only the load and the session observer.
                updateState(ResetStateLambda())
                viewModelScope.launch { GetSubscriptionCoroutine(this@CancelSubscriptionViewModel)() }
                viewModelScope.launch { ObserveSessionCoroutine(this@CancelSubscriptionViewModel)() }
            }
            is CancelSubscriptionEvent.CancelSubscriptionAction -> {
                // This change is applied synchronously, so it is already in the state when the
                // launched `submitPollOptions` begins.
                updateState(StartCancelLambda())
                viewModelScope.launch { submitPollOptions() }
            }
        }
    }
}
