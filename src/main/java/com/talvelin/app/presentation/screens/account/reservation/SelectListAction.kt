/*
 * Turns the option callback into a no-argument action that always selects 0.
 */
package com.talvelin.app.presentation.screens.account.reservation

class SelectListAction(
    val onSelect: (Int) -> Unit
) : () -> Unit {
    override fun invoke() = onSelect(0)
}
