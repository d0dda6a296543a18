package com.dranebex.core.models

import java.io.Serializable

/**
 * A message to start a new conversation with, shown as sent by the customer or the organization.
 */
data class KusInitialMessage(
    val body: String,
    val direction: String = "in",
) : Serializable
