/*
 * Wraps a no-argument lambda as a function object that only forwards invoke to it.
 */
package app.obvovik.actions

class UnitActionWrapperAlt(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
