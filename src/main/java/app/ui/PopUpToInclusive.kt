/*
 * Makes a popUpTo target be removed as well, not just the entries above it.
 */
package app.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
