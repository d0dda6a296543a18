/*
 * A single shared string callback that ignores its argument and does nothing.
 */
package app.navigation.graph

object IgnoreStringCallback : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
