package app.navigation.graph

import android.net.Uri
import app.unlogged.UnLoggedMainAppState

class OnResetPasswordDone(private val viewModel: UnLoggedMainAppState, private val email: String? = null) : () -> Unit {
    override fun invoke() {
        // Uses the simple navigation variant to reach the sign-in route, with the recovered e-mail
        // (none from the welcome page): the bare route pattern would fill the field with "{email}".
        viewModel.navigateToRouteSimple("sign_in/?email=${Uri.encode(email.orEmpty())}")
    }
}
