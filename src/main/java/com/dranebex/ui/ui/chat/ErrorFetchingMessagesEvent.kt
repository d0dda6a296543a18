/*
 * Turns a message-fetch result and the connectivity state into a one-shot UI error event, whose
 * data is null when no error should be shown.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.exception.KusAuthorizationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUIChatMessageError

internal object ErrorFetchingMessagesEvent : (KusResult<List<Any>>, Boolean) -> KusEvent<KusUIChatMessageError?> {
    override fun invoke(
        chatMessagesResult: KusResult<List<Any>>,
        isNetworkConnected: Boolean
    ): KusEvent<KusUIChatMessageError?> {
        return KusEvent(
            data = when {
                // Offline is checked first, so a fetch that failed while disconnected yields a
                // null error.
                !isNetworkConnected -> null
                chatMessagesResult is KusResult.Error -> {
                    // Every error result is logged before it is sorted into a category.
                    KusLog.kusLogDebug("chatMessageResult exception: ${chatMessagesResult.exception.message}")
                    when {
                        // This runs before the type check, so even an authorization exception
                        // whose message names UnknownHostException yields null, as in the offline
                        // case.
                        chatMessagesResult.exception.message?.contains("UnknownHostException") == true -> null
                        chatMessagesResult.exception is KusAuthorizationException -> {
                            // All other error results fall through to OTHER_ERROR.
                            KusUIChatMessageError.AUTH_ERROR
                        }
                        else -> KusUIChatMessageError.OTHER_ERROR
                    }
                }
                else -> null
            }
        )
    }

}
