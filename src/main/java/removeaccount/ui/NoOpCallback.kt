/*
 * Singleton zero-argument function that ignores every call, filling required handler slots.
 */
package removeaccount.ui

object NoOpCallback : () -> Unit {
    override fun invoke() {
        //intentionally empty
    }
}
