/*
 * A stateless singleton callback whose invocation has no effect at all.
 */
package app.ui

internal object NoOpCallback : () -> Unit {
  override fun invoke() {}
}
