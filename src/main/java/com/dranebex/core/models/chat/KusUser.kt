package com.dranebex.core.models.chat

/**
 * An agent, the organization or an assistant as shown beside their messages.
 */
data class KusUser(
    val id: String? = null,
    val name: String? = null,
    val displayName: String? = name,
    val iconUrl: String? = null,
    val avatarUrl: String? = iconUrl,
)

/**
 * The logged-in customer as the client API returns it.
 */
data class KusCurrentCustomer(
    val id: String,
    val name: String? = null,
    val email: String? = null,
    val externalId: String? = null,
)

/**
 * Attributes sent with describeCustomer; [custom] holds the organization's own fields.
 */
data class KusCustomerDescribeAttributes(
    val emails: List<String>? = null,
    val phones: List<String>? = null,
    val custom: Map<String, Any>? = null,
)
