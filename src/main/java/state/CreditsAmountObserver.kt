package state

import com.talvelin.app.presentation.logged.LoggedViewModel
import kotlinx.coroutines.flow.FlowCollector

class CreditsAmountObserver(private val viewModel: LoggedViewModel) {

    /**
     * Suspends for as long as the credits flow keeps emitting.
     */
    suspend fun observe() {
        val creditsUseCase = viewModel.userRepository
        // The credits amount is kept as the session count (GetUserAccount stores it there); the
        // user basic details carry no credits.
        val tokenProvider = creditsUseCase.userRepository.getSessionCountFlow()
        tokenProvider.collect(CreditsAmountCollector(viewModel))
    }

    private class CreditsAmountCollector(private val viewModel: LoggedViewModel) :
            FlowCollector<Int?> {

        override suspend fun emit(value: Int?) {
            setCount(value)
        }

        /**
         * A null emission is forwarded unchanged, not replaced by 0.
         */
        private fun setCount(count: Int?) = SetCountStateAction(count).also {
            viewModel.updateState(it)
        }
    }
}
