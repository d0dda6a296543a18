/*
 * A callback that does nothing, used as LoadingText's dialog dismiss handler.
 */
package app.ui

object SpinnerNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
