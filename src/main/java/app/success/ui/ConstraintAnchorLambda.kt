/*
 * Places an item directly above a given anchor: its bottom links to the anchor's top, while its
 * start and end pin to the parent, centering it horizontally.
 */
package app.success.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintAnchorLambda(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.bottom.linkTo(anchor.top)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
    }
}
