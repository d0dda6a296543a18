/*
 * Converts a domain typing indicator to its UI model for LiveData mapping, and turns null input
 * into a null result.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.ui.model.KusUITypingIndicator
import com.dranebex.ui.model.toUiModel

internal class TypingIndicatorToUi : Function<KusTypingIndicator?, KusUITypingIndicator?> {
    override fun apply(input: KusTypingIndicator?): KusUITypingIndicator? {
        return input?.toUiModel()
    }
}
