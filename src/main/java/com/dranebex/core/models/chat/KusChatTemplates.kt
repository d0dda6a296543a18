/*
 * Concrete template kinds for deflection, answer feedback, list and multi-level list messages.
 * Each stores its body and actions and returns them through the KusMessageTemplate accessors.
 * Actions come back untyped, so callers must cast according to the template type.
 * KusMessageTemplateJsonAdapter builds none of these classes.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.models.kb.KusKbArticle
import java.io.Serializable

/**
 * Article deflection: suggested articles with follow-up buttons.
 */
internal class KusKbDeflectMessageTemplate(
    val body: String,
    val actions: List<KusMessageAction>,
    val articles: List<KusKbArticle> = emptyList(),
    val followupText: String? = null,
) : KusMessageTemplate(type = KusMessageTemplateType.DEFLECTION.value) {
    /**
     * Returns the buttons, whereas KusArticleMessage, which has the same type value, returns its
     * articles, so type alone does not fix the actions' element class.
     */
    override fun getMessageActions(): Any? = actions

    override fun getMessageBody(): String = body
}

/**
 * An answer with "did this help" buttons.
 */
internal class KusAnswerBlockMessageTemplate(
    val body: String,
    val actions: List<KusMessageAction>,
    val articles: List<KusKbArticle> = emptyList(),
    val followupText: String? = null,
) : KusMessageTemplate(type = KusMessageTemplateType.ANSWER_BUTTON_FEEDBACK.value) {
    /**
     * Returns KusMessageAction buttons; the articles stay reachable only through the field.
     */
    override fun getMessageActions(): Any? = actions

    override fun getMessageBody(): String = body
}

/**
 * A list of object actions (title, details, value) to pick one from.
 */
internal class KusListMessageTemplate(
    val body: String,
    val actions: List<KusKObjectAction>,
) : KusMessageTemplate(type = KusMessageTemplateType.LIST.value) {
    /**
     * Returns KusKObjectAction items, not KusMessageAction, so a cast must match this class.
     */
    override fun getMessageActions(): Any? = actions

    override fun getMessageBody(): String = body
}

/**
 * A multi-level list: a tree of choices.
 */
internal class KusMLLMessageTemplate(
    val body: String,
    val actions: KusMLLActions,
) : KusMessageTemplate(type = KusMessageTemplateType.MLL.value) {
    /**
     * Returns one KusMLLActions object whose tree is the root node, not a list.
     */
    override fun getMessageActions(): Any? = actions

    override fun getMessageBody(): String = body
}

/**
 * The whole choice tree hangs from this single root.
 */
internal data class KusMLLActions(val tree: KusMLLChild)

/**
 * A node of a multi-level list; one with no children is a final choice.
 */
data class KusMLLChild(
    val id: String,
    val displayName: String,
    val children: List<KusMLLChild>? = null,
) : Serializable

/**
 * Only titleText is required; details and value may be missing.
 */
internal data class KusKObjectAction(
    val titleText: String,
    val detailsText: String? = null,
    val value: String? = null,
)
