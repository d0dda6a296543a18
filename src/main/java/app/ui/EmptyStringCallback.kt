/*
 * A no-op (String) -> Unit usable wherever a string callback is needed.
 */
package app.ui

object EmptyStringCallback : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
