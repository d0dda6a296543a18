/*
 * Adapts a no-argument callback into an Int-taking function and ignores the Int.
 */
package app.emailverification

class ActionClickLambda(val onAction: () -> Unit) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        onAction()
    }
}
