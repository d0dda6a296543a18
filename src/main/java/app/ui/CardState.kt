/*
 * Sealed set of virtual-card display states: four stateless singletons, plus Data carrying the
 * card and Error carrying the retry callback to invoke.
 */
package app.ui

import com.talvelin.app.presentation.models.account.PVirtualCard

/**
 * What the virtual card shows: the card's own details, placeholders over hidden details, or a
 * load error with its retry.
 */
sealed class CardState {
    data object Default : CardState()

    data object Loading : CardState()

    data object HideInfo : CardState()

    data object Active : CardState()

    data class Data(val card: PVirtualCard) : CardState()

    data class Error(val onRetry: () -> Unit) : CardState()
}
