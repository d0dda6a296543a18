/*
 * A single function object that does nothing when invoked, usable as a placeholder action.
 */
package app.ui

internal object NoOpAction : () -> Unit {
  override fun invoke() {}
}
