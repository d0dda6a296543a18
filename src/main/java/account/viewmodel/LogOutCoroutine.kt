package account.viewmodel

import com.talvelin.app.presentation.screens.account.AccountViewModel
import ua.u_2

/**
 * Logs the user out through the user repository. Only when that succeeds, it also
 * calls the logout use case when biometrics are turned off, logs out of Dranebex,
 * signs out of Google and logs out of the [u_2] instance. A failed repository call
 * is ignored.
 */
object LogOutCoroutine {
    suspend fun AccountViewModel.logOut() {
        // Any exception, cancellation included, ends up here and skips every cleanup step below.
        runCatching { userRepoHolder.userRepository.logOutUser() }
            .onSuccess {
                // Runs only when the flag is exactly false.
                if (state.value.isBioMetricEnabled == false) {
                    logOutUseCase.execute(null)
                }
                dranebexController.logOut()
                googleSignInClient.signOut()
                u_2.f.a().c()
            }
    }
}
