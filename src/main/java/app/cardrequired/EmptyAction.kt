/*
 * Shared no-op callable for callbacks that must do nothing.
 */
package app.cardrequired

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
