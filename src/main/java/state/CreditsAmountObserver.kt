package state

import com.talvelin.app.presentation.logged.LoggedViewModel
import kotlinx.coroutines.flow.FlowCollector

class CreditsAmountObserver(private val viewModel: LoggedViewModel) {

    /**
     * Suspends for as long as the chosen flow keeps emitting. Only sourceType 1 reads the session
     * count; every other value reads user basic details.
     */
    suspend fun observe() {
        val creditsUseCase = viewModel.creditsUseCase
        // The use case's source type picks which repository flow supplies the credits amount.
        val tokenProvider = when (creditsUseCase.sourceType) {
            1 ->
                creditsUseCase.userRepository.getSessionCountFlow()
            else ->
                creditsUseCase.userRepository.getUserBasicDetailsFlow()
        }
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
