package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

internal class ActionRowContent(
    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyGridItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips when inputs are unchanged and skipping is allowed. Otherwise it shows
        // paymentErrorContent with both callbacks in constructor order.
        if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            paymentErrorContent(
                onFirstClick,
                onSecondClick,
                composer,
                0,
            )
        }
    }
}
