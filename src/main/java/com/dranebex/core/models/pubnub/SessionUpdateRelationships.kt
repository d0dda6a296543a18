package com.dranebex.core.models.pubnub

import com.dranebex.core.models.KusRelationship

/**
 * Relationships changed by a session update; a merge names the conversation merged into.
 */
data class SessionUpdateRelationships(
    val mergedTo: KusRelationship? = null,
)
