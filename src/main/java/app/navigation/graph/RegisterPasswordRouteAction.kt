/*
 * Navigates the signed-out state to register_password with the string appended as is; "abc" gives
 * "register_password/abc".
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState

class RegisterPasswordRouteAction(
    private val registerController: UnLoggedMainAppState,
) : (String) -> Unit {
    override fun invoke(string: String) {
        registerController.navigateToRouteWithOptions("register_password/$string")
    }
}
