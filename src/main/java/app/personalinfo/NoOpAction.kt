/*
 * Shared callback that does nothing, used wherever a () -> Unit is required.
 */
package app.personalinfo

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
