/*
 * Constraint block that pins a composable to the parent's top edge and centres it horizontally.
 */
package app.success.ui

import androidx.constraintlayout.compose.ConstrainScope

object ButtonTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
