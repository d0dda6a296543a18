/*
 * Used as the result callback when opening a merged conversation: it logs failures and ignores
 * every other result.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.utils.log.KusLog

internal object MergedConversationErrorLogger : (KusResult<KusConversation>) -> Unit {
	override operator fun invoke(result: KusResult<KusConversation>) {
		if (result is KusResult.Error) {
			KusLog.kusLogError("Could not open merged conversation", result.exception)
		}
	}
}
