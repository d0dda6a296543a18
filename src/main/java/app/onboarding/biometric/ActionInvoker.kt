/*
 * Wraps a no-argument lambda as a callable object; invoking it runs that lambda.
 */
package app.onboarding.biometric

class ActionInvoker(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
