/*
 * Quick-reply message template whose type is fixed to the QUICK_REPLY value; the overrides return
 * its actions list and body text.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusQuickReplyMessageTemplate(
    val body: String,
    val actions: List<KusMessageAction>
) : KusMessageTemplate(type = KusMessageTemplateType.QUICK_REPLY.value) {
    override fun getMessageActions(): Any? {
        return actions
    }

    override fun getMessageBody(): String {
        return body
    }
}
