/*
 * Wraps a no-argument lambda and runs it each time this is invoked.
 */
package app.termsscreen

class ActionDelegateThree(lambda: () -> Unit) : () -> Unit {
    private val action = lambda

    override fun invoke() {
        this.action.invoke()
    }
}
