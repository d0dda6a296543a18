/*
 * Function object that forwards each call to the wrapped no-argument lambda.
 */
package app.termsscreen

class ActionDelegateOne(lambda: () -> Unit) : () -> Unit {
    private val action = lambda

    override fun invoke() {
        this.action.invoke()
    }
}
