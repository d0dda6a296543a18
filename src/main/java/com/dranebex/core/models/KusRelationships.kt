/*
 * Relationship models that link a resource to others by type and id. A to-one link holds a single
 * entry or null, and a to-many link holds a list.
 */
package com.dranebex.core.models

/**
 * The links of a resource to others; each is absent when the service does not send it.
 */
data class KusRelationships(
    val sentBy: KusRelationship? = null,
    val attachments: KusRelationshipList? = null,
    val template: KusRelationship? = null,
    val conversation: KusRelationship? = null,
)

data class KusRelationship(val data: KusRelationshipData?)

data class KusRelationshipList(val data: List<KusRelationshipData>)

data class KusRelationshipData(val type: String?, val id: String)
