package app.ui

/**
 * One shared empty callback for defaults such as onClick, so no new lambda is made per call.
 */
object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
