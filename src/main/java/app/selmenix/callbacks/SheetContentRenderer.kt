/*
 * Wraps a ReservationItemRow call as a (Composer?, Int) -> Unit lambda, holding the state,
 * modifier and flags it was built with for every invocation.
 */
package app.selmenix.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.stripe.android.customersheet.y_2

class SheetContentRenderer(private val state: y_2.b_2,
                           private val modifier: Modifier,
                           private val changed: Int,
                           private val defaultFlags: Int) : (Composer?, Int) -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // The lowest bit of changed is set before updateChangedFlags adjusts the mask passed to
        // ReservationItemRow.
        ReservationItemRow(state, modifier, p1, updateChangedFlags(changed or 1), defaultFlags)
    }
}
