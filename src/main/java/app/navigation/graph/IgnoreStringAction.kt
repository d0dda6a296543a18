/*
 * Shared no-op string callback; whatever string it receives is ignored.
 */
package app.navigation.graph

object IgnoreStringAction : (String) -> Unit {
    override fun invoke(string: String) {
    }
}
