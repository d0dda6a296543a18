/*
 * Lets the chat screen handle message templates of any kind through their type.
 */
package com.dranebex.ui.model

import com.dranebex.core.models.chat.KusMessageTemplateType

/**
 * A message template as the chat screen shows it.
 */
internal interface KusUiTemplate {
    val type: KusMessageTemplateType
}
