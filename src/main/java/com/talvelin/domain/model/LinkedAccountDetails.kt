/*
 * Immutable linked-account profile; only gender may be null.
 */
package com.talvelin.domain.model

data class LinkedAccountDetails(
    val id: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val gender: String?,
    val providerType: String,
)
