/*
 * Pins a constrained item to its parent's bottom, start and end, so it sits at the bottom,
 * centered horizontally.
 */
package app.success.ui

import androidx.constraintlayout.compose.ConstrainScope

object CenterConstraintLambda : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.bottom.linkTo(constraints.parent.bottom)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
    }
}
