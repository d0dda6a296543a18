/*
 * Wraps a String callback and forwards each value to it unchanged.
 */
package app.emailverification

class PinValueChangeLambda(val onValueChange: (String) -> Unit) : (String) -> Unit {
    override fun invoke(p1: String) {
        onValueChange(p1)
    }
}
