package syvolor

class CancelDialogLambda(
    private val state: SyvoLorUIState,
    private val onCancel: () -> Unit
) : Function1<Int, Unit> {
    /**
     * The Int argument is ignored; only the cancellation state decides whether onCancel runs.
     */
    override fun invoke(p1: Int) {
        // The callback is skipped while the cancellation is in this state
        if (state.eTicketCancellation != ETicketCancellationState.DelayStartEarlyDialog) {
            onCancel.invoke()
        }
    }
}
