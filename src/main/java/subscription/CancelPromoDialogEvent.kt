package subscription

/**
 * Opens or closes the cancel-promotion offer on the current-subscription screen.
 */
data class CancelPromoDialogEvent(val show: Boolean)

/**
 * Opens or closes the message that the cancel promotion was applied.
 */
data class CancelPromoAppliedDialogEvent(val show: Boolean)
