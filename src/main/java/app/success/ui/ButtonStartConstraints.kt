/*
 * Constraint block that aligns a composable vertically with the given reference and centres it
 * horizontally in the parent.
 */
package app.success.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ButtonStartConstraints(
    private val refs: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Top and bottom both link to the reference, so the item is centred on the reference's
        // vertical span.
        scope.top.linkTo(refs.top)
        scope.bottom.linkTo(refs.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
