package app.ui

import n5.w_2

/**
 * As a () -> Unit, it can be passed wherever a plain callback is expected.
 */
class RegisterSessionAction(private val store: w_2, val info: NavItem) : () -> Unit {
    override fun invoke() {
        store.q(info.navGraph, NavigatePopUpAction(store))
    }
}
