/*
 * Turns the option callback into a no-argument action that always selects 1.
 */
package com.talvelin.app.presentation.screens.account.reservation

class SelectGridAction(
    val onSelect: (Int) -> Unit
) : () -> Unit {
    override fun invoke() = onSelect(1)
}
