/*
 * Adapts a plain lambda to Function0 by calling it on invoke.
 */
package app.personalinfo

class OnCompleteAction(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
