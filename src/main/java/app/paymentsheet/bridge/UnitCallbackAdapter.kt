package app.paymentsheet.bridge

/**
 * A `() -> Unit` that delegates to [forwarder].
 */
class UnitCallbackAdapter(
    private val forwarder: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each invocation calls forwarder exactly once and keeps no state.
        forwarder()
    }
}
