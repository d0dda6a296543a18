/*
 * Function object whose invoke simply calls the stored lambda once.
 */
package app.termsscreen

class ActionDelegateTwo(lambda: () -> Unit) : () -> Unit {
    private val action = lambda

    override fun invoke() {
        this.action.invoke()
    }
}
