/*
 * Constraint block that centres a composable horizontally in its parent, with no vertical link.
 */
package app.success.ui

import androidx.constraintlayout.compose.ConstrainScope

object ButtonCenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
