/*
 * Wraps a CreditsViewModel as a no-argument callback that calls its loadData each time it is
 * invoked.
 */
package app.credits

import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel

class CreditsLoadDataFunction(
    private val model: CreditsViewModel
) : () -> Unit {
    override fun invoke() {
        model.loadData()
    }
}
