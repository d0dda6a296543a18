package com.dranebex.core.models

import com.dranebex.core.models.chat.KusChatMessageDirection
import java.io.Serializable

/**
 * A message to start a new conversation with, shown as sent by the customer or the organization.
 */
data class KusInitialMessage(
    val body: String,
    val direction: KusChatMessageDirection = KusChatMessageDirection.CUSTOMER,
) : Serializable
