/*
 * Invoking it navigates store to info.navGraph, building NavigatePopUpAction from the same
 * controller.
 */
package app.ui

import androidx.navigation.NavController

class RegisterSessionAction(private val store: NavController, val info: NavItem) : () -> Unit {
    override fun invoke() {
        store.navigate(info.navGraph, NavigatePopUpAction(store))
    }
}
