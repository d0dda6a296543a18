/*
 * Models a conversation's CSAT survey: the survey record, its rating form with follow-up
 * questions, the customer's stored response, and the body sent when the customer answers.
 */
package com.dranebex.core.models.chat

import java.io.Serializable

/**
 * A CSAT survey for a conversation: the form, and the customer's answer once given. Serializable,
 * as the response sheet takes it as a navigation argument.
 */
data class KusSatisfaction(
    val id: String,
    val rawJson: Any?,
    val response: KusCsatResponse?,
    val form: KusCsatForm?,
    val conversationId: String?,
    val timestamp: Long,
) : Serializable

data class KusCsatForm(
    @Transient var id: String? = null,
    val introduction: String? = null,
    val ratingPrompt: String? = null,
    val scale: Int = 5,
    @Transient var rawJson: Any? = null,
    // the follow-up questions the response sheet asks after the rating
    val questions: List<KusCsatQuestion>? = null,
) : Serializable

/**
 * A follow-up question: [type] "text" takes free text, "radio" one option, "checkbox" any options.
 */
data class KusCsatQuestion(
    val id: String,
    val type: String,
    val prompt: String,
    val options: List<KusCsatQuestionOption>? = null,
) : Serializable

/**
 * An option is identified by id, and value is what it says.
 */
data class KusCsatQuestionOption(
    val id: String,
    val value: String,
) : Serializable

/**
 * Each answer is a loose map, so its keys are not checked here.
 */
data class KusCsatResponse(
    val rating: Int? = null,
    val answers: List<Map<String, Any?>>? = null,
    val status: String? = null,
) : Serializable

/**
 * A rating is required, and the answers may be left out.
 */
data class KusSatisfactionNetworkPostBody(
    val rating: Int,
    val answers: List<Map<String, Any?>>? = null,
)
