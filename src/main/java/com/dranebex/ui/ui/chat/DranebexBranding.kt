/*
 * Decides whether branding shows: never while the scroll button shows, and otherwise as the chat
 * settings say.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult

internal object DranebexBranding : (KusResult<KusChatSetting>, ScrollButtonState) -> Boolean {

    override fun invoke(
        result: KusResult<KusChatSetting>,
        showScrollButton: ScrollButtonState
    ): Boolean {
        return if (showScrollButton.shouldShowButton.not()) {
            // Without setting data, for example on an error result, branding defaults to shown.
            result.dataOrNull?.showBrandingIdentifier ?: true
        } else {
            false
        }
    }
}
