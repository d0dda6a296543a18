/*
 * Reads the first user session from the user flow, or null if the flow ends empty. When a session
 * exists, it initializes braveMex and identifies the user to BraveMexService by id and email. In
 * both cases it then records the login state through SessionUpdateLambda.
 */
package app.home

import app.barcode.BraveMexService
import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.flow.firstOrNull

class UserSessionCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.run {
            val session = userFlow.getUserFlow().firstOrNull()
            session?.let { userSession ->
                braveMex.initialize()
                BraveMexService.identify(userId = userSession.id, email = userSession.email)
            }
            updateState(SessionUpdateLambda(session))
        }
    }

}
