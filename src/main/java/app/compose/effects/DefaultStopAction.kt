/*
 * Supplies a no-op stop action, used as LifecycleEffect's default onStop.
 */
package app.compose.effects

object DefaultStopAction : () -> Unit {
    override fun invoke() = Unit
}
