/*
 * Callable that forwards each new code string to onCodeChange unchanged.
 */
package app.cardrequired

internal class CodeChangeListener(private val onCodeChange: (String) -> Unit) : (String) -> Unit {
    override operator fun invoke(newCode: String) {
        onCodeChange(newCode)
    }
}
