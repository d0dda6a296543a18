/*
 * Generic JSON:API envelope models. Object and array documents wrap KusModel resources whose
 * attributes stay untyped. Adapters such as the knowledge-base one match each resource's type
 * against KusModelType and decode its attributes into a concrete model.
 */
package com.dranebex.core.models

/**
 * One resource of a JSON:API document: attributes stay untyped until a model adapter decodes them.
 */
data class KusModel(
    val type: String?,
    val id: String,
    val attributes: Any? = null,
    val relationships: KusRelationships? = null,
    val links: KusLinks? = null,
)

/**
 * Resource types of the service's documents.
 */
object KusModelType {
    /**
     * Values are compared exactly with KusModel.type, so a mismatch such as "kb_articles" makes an
     * adapter skip the resource.
     */
    const val CHAT_MESSAGE = "chat_message"
    const val ATTACHMENT = "attachment"
    const val TEMPLATE = "message_template"
    const val KB_ARTICLE = "kb_article"
    const val KB_CATEGORY = "kb_category"
    const val SATISFACTION = "satisfaction"
    const val SATISFACTION_RESPONSE = "satisfaction_response"
    const val CONVERSATION = "conversation"
}

data class KusLinks(val self: String? = null, val related: String? = null)

/**
 * A document whose data is a single resource; related resources come in [included].
 */
data class KusObjectBaseModel(
    val data: KusModel?,
    val included: List<KusModel>? = null,
)

/**
 * A document whose data is a list of resources.
 */
data class KusArrayBaseModel(
    val data: List<KusModel>?,
    val included: List<KusModel>? = null,
)
