package com.dranebex.core.models.chat

/**
 * A CSAT survey for a conversation: the form, and the customer's answer once given.
 */
data class KusSatisfaction(
    val id: String,
    val rawJson: Any?,
    val response: KusCsatResponse?,
    val form: KusCsatForm?,
    val conversationId: String?,
    val timestamp: Long,
)

data class KusCsatForm(
    @Transient var id: String? = null,
    val introduction: String? = null,
    val ratingPrompt: String? = null,
    val scale: Int = 5,
    @Transient var rawJson: Any? = null,
)

data class KusCsatResponse(
    val rating: Int? = null,
    val answers: List<Map<String, Any?>>? = null,
    val status: String? = null,
)

data class KusSatisfactionNetworkPostBody(
    val rating: Int,
    val answers: List<Map<String, Any?>>? = null,
)
