/*
 * Same plain forwarding wrapper: invoking it runs the stored callback.
 */
package app.address

class DelegatingCallbackCopy(
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
