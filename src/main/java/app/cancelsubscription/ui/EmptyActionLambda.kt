/*
 * Gives a callback with no arguments that does nothing when called.
 */
package app.cancelsubscription.ui

object EmptyActionLambda : (() -> Unit) {
    override fun invoke() {}
}
