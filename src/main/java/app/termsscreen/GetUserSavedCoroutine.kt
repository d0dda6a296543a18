/*
 * Suspend action that fetches a user through termsRepository.execute() and stores it in
 * userForRegister, which SubmitCoroutine later reads to build the registration request.
 */
package app.termsscreen

import com.talvelin.app.presentation.screens.onboarding.register.termsconditions.TermsConditionsViewModel
import kotlinx.coroutines.CoroutineScope

class GetUserSavedCoroutine(viewModel: TermsConditionsViewModel) : suspend (CoroutineScope) -> Unit {
    private val viewModel = viewModel

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = this.viewModel
        viewModel.userForRegister = viewModel.termsRepository.execute()
    }
}
