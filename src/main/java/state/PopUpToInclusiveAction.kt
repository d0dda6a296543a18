/*
 * Marks a popUpTo inclusive, so the target destination is popped too.
 */
package state

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveAction : (PopUpToBuilder) -> Unit {
    override fun invoke(options: PopUpToBuilder) {
        options.inclusive = true
    }
}
