/*
 * Base type and shared models for structured messages. A template carries a type string taken from
 * KusMessageTemplateType, plus an optional id and display metadata, and exposes its body and
 * actions through abstract methods. getMessageActions is untyped, so its element class depends on
 * the subclass.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.models.kb.KusKbArticle

/**
 * A structured message (quick replies, article deflection...). Each kind says how it reads as text
 * and which actions it offers.
 */
abstract class KusMessageTemplate(val type: String) {
    /**
     * Not set by the constructor; it stays null unless a caller assigns it.
     */
    var id: String? = null
    var meta: KusMessageTemplateMetaData? = null

    abstract fun getMessageActions(): Any?

    abstract fun getMessageBody(): String
}

enum class KusMessageTemplateType(val value: String) {
    TEXT("text"),
    QUICK_REPLY("quick_replies"),
    DEFLECTION("kb_deflection"),
    LIST("list"),
    MLL("mll"),
    ANSWER_BUTTON_FEEDBACK("answer_button_feedback"),
}

/**
 * Each field is null when the service leaves it out.
 */
data class KusMessageTemplateMetaData(val displayStyle: String? = null, val lockInput: Boolean? = null)

/**
 * A button of a template: [displayText] is what the customer sends, [value] goes along as payload.
 */
data class KusMessageAction(
    val displayText: String,
    val value: String?,
)

/**
 * Suggested knowledge-base articles; the articles come from the message's included resources.
 */
internal class KusArticleMessage(
    val body: String,
) : KusMessageTemplate(type = KusMessageTemplateType.DEFLECTION.value) {
    /**
     * Starts empty, and KusMessageTemplateJsonAdapter never fills it, so articles appear only if a
     * caller sets them.
     */
    var articles: List<KusKbArticle> = emptyList()

    override fun getMessageActions(): Any? = articles

    override fun getMessageBody(): String = body
}
