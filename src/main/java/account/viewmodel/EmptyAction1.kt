/*
 * Defines a callback object that takes no arguments and does nothing when invoked.
 */
package account.viewmodel

internal object EmptyAction1 : () -> Unit {
    override fun invoke() { }
}
