package com.dranebex.core.models

/**
 * Identifies this device's customer to the service; [verified] once a login proved who it is.
 */
data class KusTrackingToken(
    val id: String? = null,
    val token: String?,
    val organizationId: String? = null,
    val verified: Boolean = false,
    val anonymous: Boolean = false,
    val email: String? = null,
    val externalId: String? = null,
    var customerId: String? = null,
    val trackingId: String? = null,
)
