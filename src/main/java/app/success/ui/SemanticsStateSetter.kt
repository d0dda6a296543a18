/*
 * Semantics lambda that, when invoked, passes the receiver, v_2.a[0] and the stored t_2 value to
 * v_2.b.setValue.
 */
package app.success.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import l3.t_2
import l3.v_2

class SemanticsStateSetter(private val value: t_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(state: SemanticsPropertyReceiver) {
        v_2.b.setValue(state, v_2.a[0], value)
    }
}
