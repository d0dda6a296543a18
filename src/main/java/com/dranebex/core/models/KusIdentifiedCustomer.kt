/*
 * Request and answer models for identity login: a JWT goes out, and the identified customer with
 * an optional token comes back.
 */
package com.dranebex.core.models

/**
 * Answer to an identity login; [token] is the tracking token now bound to the customer.
 */
data class KusIdentifiedCustomer(
    val id: String,
    val token: String? = null,
    val verified: Boolean = false,
    val email: String? = null,
    val externalId: String? = null,
    val customerId: String? = null,
    val trackingId: String? = null,
)

data class KusIdentityPostBody(val jwtToken: String)
