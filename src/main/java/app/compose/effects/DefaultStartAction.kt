/*
 * Supplies a no-op start action, used as LifecycleEffect's default onStart.
 */
package app.compose.effects

object DefaultStartAction : () -> Unit {
    override fun invoke() = Unit
}
