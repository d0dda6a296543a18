/*
 * Carries an answer-feedback template's type, follow-up text and body, plus optional actions, as a
 * KusUiTemplate.
 */
package com.dranebex.ui.model

import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusMessageTemplateType

/**
 * Actions default to null, so callers may leave them out.
 */
internal data class KusUIAnswerFeedbackTemplate(override val type: KusMessageTemplateType,
                                                val followupText: String,
                                                val body: String,
                                                val actions: List<KusMessageAction>? = null) : KusUiTemplate
